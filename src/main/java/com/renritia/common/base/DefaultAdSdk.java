/*
 * Stands in for an ad network when no ads are shown. Every show call ends at once, with a load
 * failure or the end of the splash, and the banner, lifecycle and permission hooks do nothing.
 * Init reports success straight away. Agreement stores the flag through IAdSdk and then signs in,
 * which here means only calling the registered session callback. Exit is sent on to the facade's
 * exit dialog.
 */
package com.renritia.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;
import com.renritia.common.callback.UserAgreeCallback;

import java.util.Map;

/**
 * The delegate when the config says no ads: each request ends at once, with no ad.
 */
public class DefaultAdSdk extends IAdSdk {
    /**
     * The error code that onAdFailedToLoad receives for every ad request here.
     */
    private static final int NO_AD = -1;
    /**
     * Only the most recently registered callback is kept; it is null until one is registered.
     */
    private UserAgreeCallback userAgreeCallback = null;

    @Override
    public void init(Context context, Map<String, Object> params, DFInitCallback initCallback) {
        if (initCallback != null) {
            initCallback.onInitCompleted();
        }
    }

    @Override
    public void onTerminate(Context context) {
    }

    @Override
    public void onUserAgreed(Activity activity) {
        super.onUserAgreed(activity);
        // Signs in as soon as the agreement is stored, so a callback registered earlier fires
        // during onUserAgreed.
        doLoginSDK(activity);
    }

    @Override
    public void doLoginSDK(Activity gameActivity) {
        if (userAgreeCallback != null) {
            // When no callback is registered yet, nothing happens, and a callback registered later
            // is not called back for this sign-in.
            userAgreeCallback.onSessionReady();
        }
    }

    @Override
    public void registerUserAgreedCallBack(UserAgreeCallback userAgreeCallback) {
        this.userAgreeCallback = userAgreeCallback;
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void hideBannerAd(Map<String, Object> params) {
    }

    @Override
    public void showBannerAd(Activity activity, Map<String, Object> params, FrameLayout adFrameLayout, BannerAdCallback callback, int width, int height) {
    }

    @Override
    public void onExit(Activity activity) {
        // Exit goes back through the facade's showExitDialog, not straight to a dialog.
        DfGameAdSdk.getInstance().showExitDialog();
    }

    @Override
    public void showFullVideoAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback) {
        // Full-video and reward requests both come down to showInsertAd, so each one gets
        // onAdFailedToLoad(-1, "no ads"), and a null callback gets nothing.
        showInsertAd(activity, params, isPreload, callback);
    }

    @Override
    public void showInsertAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback) {
        if (callback != null) {
            callback.onAdFailedToLoad(NO_AD, "no ads");
        }
    }

    @Override
    public void showRewardAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback) {
        showInsertAd(activity, params, isPreload, callback);
    }

    @Override
    public void showSplashAd(Activity activity, Map<String, Object> params, FrameLayout adFrameLayout, SplashCallback callback) {
        if (callback != null) {
            // gotoMain runs synchronously, before showSplashAd returns.
            callback.gotoMain();
        }
    }

    @Override
    public void moreGameClick() {
    }
}
