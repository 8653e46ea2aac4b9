/*
 * Runs an interstitial in an activity of its own. The caller's listener waits in a static field
 * until onCreate takes it. The SDK's insert ad then runs against this activity, through a wrapper
 * that passes every event on to that listener. The activity finishes when the ad closes, fails to
 * load, or is refused as too soon after the last one.
 */
package com.renritia.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.CommonAdListener;

/**
 * Shows an interstitial in an activity of its own, tells the caller's listener all that comes of
 * it, and closes once the ad is closed or none is shown.
 */
public class InteractionActivity extends Activity {
    /**
     * Holds one listener between startForInteractionAd and the next onCreate; a second start
     * before then replaces the first listener.
     */
    private static CommonAdListener pendingListener;

    public static void startForInteractionAd(Activity activity, CommonAdListener listener) {
        pendingListener = listener;
        activity.startActivity(new Intent(activity, InteractionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CommonAdListener listener = pendingListener;
        // Cleared at once, so the static field keeps no listener once this activity has taken it.
        pendingListener = null;
        DfGameAdSdk.getInstance().showInsertAd(this, new CommonAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onTimetooShort() {
                listener.onTimetooShort();
                finish();
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }

            @Override
            public void onRewardedCompleted() {
                listener.onRewardedCompleted();
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                listener.onAdFailedToLoad(code, msg);
                finish();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
                // The listener hears of the close before the activity finishes.
                finish();
            }
        });
    }
}
