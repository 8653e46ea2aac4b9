package com.renritia.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.SplashCallback;

/**
 * Shows the splash ad over the game, in its own FrameLayout, and closes when the splash is over.
 */
public class SplashActivity extends Activity {
    private FrameLayout adContainer;
    private boolean adStarted = false;

    public static void startForExitAd(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = new FrameLayout(this);
        setContentView(adContainer);
    }

    /**
     * The ad starts after the first resume, since SplashAdImpl ends the splash on every resume of
     * its activity after show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!adStarted) {
            adStarted = true;
            DfGameAdSdk.getInstance().showSplashAd(this, null, adContainer, new SplashCallback() {
                @Override
                public void gotoMain() {
                    finish();
                }
            });
        }
    }
}
