/*
 * Asks the player to confirm leaving the game, in an AlertDialog over the SDK's main activity,
 * with a banner loaded into the dialog's own view. Confirming finishes the activity and ends the
 * process. Cancelling, or any other dismissal, clears mIsShowAdsExit and hides the banner.
 */
package com.renritia.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;

/**
 * The exit dialog over the main activity, with a banner in it while it is open.
 */
public class AdsexitDialog {

    public static void show() {
        final DfGameAdSdk sdk = DfGameAdSdk.getInstance();
        // mainActivity must be set before show is called, because both the container and the
        // dialog are built on it.
        final Activity activity = sdk.mainActivity;
        FrameLayout bannerContainer = new FrameLayout(activity);
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setView(bannerContainer)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        // The process is ended straight after finish, without waiting for the
                        // activity to be torn down.
                        System.exit(0);
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sdk.mIsShowAdsExit = false;
                        sdk.hideBannerAd(null);
                    }
                })
                .show();
        // Set after show(), so the flag stays true while the dialog is up, until onDismiss sets it
        // back to false.
        sdk.mIsShowAdsExit = true;
        sdk.showBannerAd(activity, null, bannerContainer, null, 0, 0);
    }
}
