/*
 * The example game's screen, built in code: a vertical LinearLayout holding a banner slot and one
 * button for each SDK request, with each result printed as it comes back. On create it registers a
 * session-ready callback and then reports the player's agreement. Back goes to the SDK instead of
 * closing the activity.
 */
package com.renritia.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;

/**
 * The game itself: a banner slot and a button for each thing the game asks of the SDK.
 */
public class MainActivity extends Activity {
    /**
     * The shared SDK instance, taken once when the activity object is built.
     */
    private final DfGameAdSdk sdk = DfGameAdSdk.getInstance();
    private LinearLayout buttons;
    private FrameLayout bannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        bannerLayout = new FrameLayout(this);
        // The banner slot is added first, so every button sits below it.
        buttons.addView(bannerLayout);
        setContentView(buttons);

        // This is registered before onUserAgreed because DefaultAdSdk signs in during onUserAgreed
        // and calls only a callback that is already registered.
        sdk.registerUserAgreedCallBack(() -> System.out.println("session ready"));
        sdk.onUserAgreed(this);

        addButton("横幅", v -> {
            sdk.showBannerAd(this, null, bannerLayout, new BannerAdCallback() {
                @Override
                public void showView(View view) {
                    System.out.println("banner shown");
                }

                @Override
                public void removeAllView() {
                    System.out.println("banner removed");
                }
            }, 0, 0);
        });
        addButton("插屏", v -> sdk.showInsertAd(this, null, false, listener("insert ad")));
        addButton("全屏视频", v -> sdk.showFullVideoAd(this, null, false, listener("full video ad")));
        addButton("激励视频", v -> sdk.showRewardAd(this, null, false, listener("reward ad")));
        // The splash goes into the activity's content root, where it lies over the buttons.
        addButton("开屏", v -> sdk.showSplashAd(this, null, (FrameLayout) findViewById(android.R.id.content),
                () -> System.out.println("splash ad: gotoMain")));
        addButton("更多游戏", v -> sdk.moreGameClick());
        addButton("退出", v -> sdk.showExitDialog());
    }

    @Override
    public void onBackPressed() {
        // With no call to super, Back never finishes the activity itself; DefaultAdSdk, for one,
        // answers it with the exit dialog.
        sdk.onBackPress(this);
    }

    private void addButton(String text, View.OnClickListener action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(action);
        buttons.addView(button);
    }

    /**
     * Each ad gets its own listener whose lines start with the ad's name; onAdLoaded,
     * onRewardedCompleted and onAdClicked keep CommonAdListener's empty bodies.
     */
    private static CommonAdListener listener(final String ad) {
        return new CommonAdListener() {
            @Override
            public void onAdOpened() {
                System.out.println(ad + ": opened");
            }

            @Override
            public void onRewardVerify() {
                System.out.println(ad + ": reward");
            }

            @Override
            public void onTimetooShort() {
                System.out.println(ad + ": too soon after the last");
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                System.out.println(ad + ": failed " + code + " " + msg);
            }

            @Override
            public void onAdClosed() {
                System.out.println(ad + ": closed");
            }
        };
    }
}
