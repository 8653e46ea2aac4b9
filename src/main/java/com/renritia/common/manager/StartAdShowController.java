package com.renritia.common.manager;

import android.app.Activity;
import android.os.SystemClock;

import com.renritia.common.RwAdConstant;
import com.renritia.common.activity.SplashActivity;

/**
 * Shows the splash ad again when the player comes back after a long time away.
 */
public class StartAdShowController {
    private static boolean canShowStartAd = false;
    /**
     * When the main activity last left the screen; 0 when that is not to be counted.
     */
    private static long leaveAppTime = 0;

    public static void setCanShowStartAd(boolean canShow) {
        canShowStartAd = canShow;
    }

    public static void recoredLeaveAppTime() {
        leaveAppTime = SystemClock.elapsedRealtime();
    }

    /**
     * On a resume: when allowed and the player was away at least SPLASH_AD_AGAIN_TIME seconds.
     */
    public static void showStartAd(Activity activity) {
        if (canShowStartAd && leaveAppTime > 0
                && SystemClock.elapsedRealtime() - leaveAppTime >= RwAdConstant.SPLASH_AD_AGAIN_TIME * 1000L) {
            leaveAppTime = 0;
            SplashActivity.startForExitAd(activity);
        }
    }
}
