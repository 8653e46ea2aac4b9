/*
 * Tests of the SDK's start-up: the Umeng pre-init from manifest keys, init restoring a stored ad
 * param, init2 failing when the app id is empty, and the user agreement given first on the logo
 * activity, then on the main one. Each test reads the results through events, SPUtils or
 * UMConfigure.
 */
package com.renritia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.renritia.common.activity.SplashActivity;
import com.renritia.common.utils.AppSpUtil;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class StartTest extends GameTest {

    @Test
    public void mustFirstInitPreInitsUmengWithTheManifestKeys() {
        // The key and channel come from the meta-data configureGame wrote into the manifest.
        sdk.mustFirstInit(app, initCallback);
        assertEquals("um-key", UMConfigure.sAppkey);
        assertEquals("test-channel", UMConfigure.sChannel);
        assertEquals(Arrays.asList("initCompleted"), events);
    }

    @Test
    public void initRestoresTheStoredAdParamAndInitialisesTheAdSdk() {
        sdk.init(app, null, initCallback);
        SPUtils.getInstance().put("adParam", "{\"app_id\":\"stored-id\",\"interaction_code\":\"stored-insert\"}");
        SPUtils.getInstance().put("sdkType", AppSpUtil.SDKTYPE.OPPO.name());
        // The first init ran with nothing stored; this second one is expected to pick up the
        // stored param and type.
        sdk.init(app, null, initCallback);
        // The stored param has no app key: a later login in this JVM would never succeed.
        SPUtils.getInstance().clear(true);
        sdk.init2(app, null, initCallback);
        idle();
        // The stored JSON's interaction code replaced the one setCodes had set.
        assertEquals("stored-insert", sdk.getAdSdkConfig().getAdParam().getInteraction_code());
        assertEquals(Arrays.asList("initCompleted", "initCompleted", "initCompleted"), events);
    }

    @Test
    public void initWithNoAppIdFails() {
        // An empty app id makes MobAdManager.init post onFailed, which reaches the callback as
        // this exact reason.
        sdk.adSdkConfig.setAdParam(RwAdConstant.AdSdkType, new AdParam("", "", "", "", "", "", "", ""));
        sdk.init2(app, null, initCallback);
        idle();
        assertEquals(Arrays.asList("initFail app id is empty"), events);
    }

    @Test
    public void agreementOnTheLogoStartsTheGameCenterAndOnTheMainActivityLogsIn() {
        // Null callbacks: only the session-ready events are recorded in this test.
        sdk.mustFirstInit(app, null);
        sdk.init(app, null, null);
        recordSessionReady();
        // Agreeing on the logo activity is expected to start the game center, answer
        // onSessionReady within five seconds and store the agreement as true.
        sdk.onUserAgreed(Robolectric.buildActivity(LogoActivity.class).setup().get());
        idleFor(5);
        assertEquals(Arrays.asList("sessionReady"), events);
        assertTrue(SPUtils.getInstance().getBoolean(RwAdConstant.userAgreementResult));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same call on the main activity is expected to log in, answer a second onSessionReady
        // and start SplashActivity.
        sdk.onUserAgreed(main);
        idleFor(4);
        assertEquals(Arrays.asList("sessionReady", "sessionReady"), events);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
