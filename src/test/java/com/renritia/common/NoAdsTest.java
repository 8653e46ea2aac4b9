/*
 * One test walks a whole game session with showAd off, from init through agreement, three ad
 * requests and exit. No looper is idled before the assertion, so every answer must arrive
 * synchronously, in call order.
 */
package com.renritia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.renritia.common.callback.SplashCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * A game whose config says no ads: every request ends at once.
 */
public class NoAdsTest extends GameTest {

    @Test
    public void everyRequestEndsAtOnceWithNoAd() {
        sdk.adSdkConfig.setShowAd(false);
        sdk.init(app, null, initCallback);
        // init and init2 each answer initCompleted right away, giving two entries.
        sdk.init2(app, null, initCallback);
        recordSessionReady();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk.onUserAgreed(main);
        sdk.showInsertAd(main, null, false, recorder());
        sdk.showRewardAd(main, null, false, recorder());
        sdk.showSplashAd(main, null, new FrameLayout(main), new SplashCallback() {
            @Override
            public void gotoMain() {
                events.add("gotoMain");
            }
        });
        // The insert and reward requests each fail once, and the splash goes straight to gotoMain.
        assertEquals(Arrays.asList("initCompleted", "initCompleted", "sessionReady", "failed", "failed", "gotoMain"), events);
        sdk.onExit(main);
        // Exit still shows its dialog with ads off.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
