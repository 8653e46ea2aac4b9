package com.renritia.common.manager;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;

/**
 * The timed insert ad, while the main activity is in front.
 */
public class TimeAdShowController {
    /**
     * Seconds since the last interstitial, which sets it back to 0.
     */
    public static int loopTime = 0;

    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            loopTime++;
            // Asked for each second from AD_LOOP_TIME on, until an interstitial shows.
            if (loopTime >= RwAdConstant.AD_LOOP_TIME) {
                DfGameAdSdk.getInstance().showInsertAd(DfGameAdSdk.getInstance().mainActivity, null, false, null);
            }
            DfGameAdSdk.getInstance().mHandler.postDelayed(this, 1000);
        }
    };

    public static void start() {
        stop();
        DfGameAdSdk.getInstance().mHandler.postDelayed(tick, 1000);
    }

    public static void stop() {
        DfGameAdSdk.getInstance().mHandler.removeCallbacks(tick);
    }
}
