/*
 * Sets up the game side of every test: before each method it writes the Umeng keys into the
 * manifest meta-data, gives the singleton a fresh debug AdSdkConfig for the OPPO type with known
 * ad codes, and names the main and logo activities. Subclasses call startGame to init and bring
 * the main activity to the front, pass recorder or initCallback to the SDK, and drain the main
 * looper with idle or idleFor before asserting on events.
 */
package com.renritia.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.renritia.common.base.AdSdkConfig;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.UserAgreeCallback;
import com.renritia.common.utils.AppSpUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A game's side, as the tests play it: its ad config, its activities, and a record of what comes back.
 * Each test class runs in a JVM of its own, since the SDK's singletons outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    public static class LogoActivity extends Activity {
    }

    public static class MainActivity extends Activity {
    }

    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shared singleton, so configureGame must overwrite everything a previous test method set
     * on it.
     */
    protected final DfGameAdSdk sdk = DfGameAdSdk.getInstance();
    /**
     * Every callback the tests pass in appends a short label here, in the order it arrives.
     */
    protected final List<String> events = new ArrayList<>();

    protected final DFInitCallback initCallback = new DFInitCallback() {
        @Override
        public void onInitCompleted() {
            events.add("initCompleted");
        }

        @Override
        public void onInitFail(String reason) {
            // The reason is kept so tests can assert on the exact failure text.
            events.add("initFail " + reason);
        }
    };

    @Before
    public void configureGame() {
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_APPKEY", "um-key");
        metaData.putString("UMENG_CHANNEL", "test-channel");
        // StartTest reads these two values back from UMConfigure after mustFirstInit.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // A fresh config drops counters, debug flags and ad params left by the previous test
        // method.
        sdk.adSdkConfig = new AdSdkConfig();
        sdk.adSdkConfig.setDebug(true);
        RwAdConstant.AdSdkType = AppSpUtil.SDKTYPE.OPPO;
        // Codes as most tests need them: all non-empty, with interaction and reward different.
        setCodes("interaction", "reward", "splash-code");
        // These names tell the SDK which activity is the game's main one and which its logo
        // screen.
        RwAdConstant.gameMainActivityName = MainActivity.class.getName();
        sdk.logoActivityName = LogoActivity.class.getName();
    }

    /**
     * The game's start: init from its Application, then its main activity, in front.
     */
    protected ActivityController<MainActivity> startGame() {
        sdk.init(app, null, initCallback);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The ad SDK's init answers on the main looper, so it runs here, before the events are
        // cleared.
        idle();
        // Clearing drops init's answers, so a test's events begin with its own requests.
        events.clear();
        return main;
    }

    protected void setCodes(String interaction, String reward, String splash) {
        // The AdParam argument order is app id, key, name, banner, interaction, splash, reward,
        // full video, not the order of setCodes' own parameters.
        sdk.adSdkConfig.setAdParam(AppSpUtil.SDKTYPE.OPPO,
                new AdParam("app-id", "app-key", "Game", "banner", interaction, splash, reward, "full-video"));
    }

    protected CommonAdListener recorder() {
        return new CommonAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onTimetooShort() {
                events.add("tooShort");
            }

            @Override
            public void onAdOpened() {
                events.add("opened");
            }

            @Override
            public void onRewardVerify() {
                events.add("rewardVerify");
            }

            @Override
            public void onRewardedCompleted() {
                events.add("rewarded");
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                // Code and message are dropped: tests only check that a failure arrived.
                events.add("failed");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
    }

    protected void recordSessionReady() {
        sdk.registerUserAgreedCallBack(new UserAgreeCallback() {
            @Override
            public void onSessionReady() {
                events.add("sessionReady");
            }
        });
    }

    protected static void idle() {
        // Runs every task already due without moving the clock, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        // Advances the clock by the given seconds, running each delayed task as it falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
