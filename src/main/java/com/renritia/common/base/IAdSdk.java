/*
 * The abstract class for every call a game makes on the ad layer, so the facade and each delegate
 * share one set of signatures and public state fields. Every delegate must implement the abstract
 * methods. The concrete ones give defaults: init2 repeats init, mustFirstInit reports success at
 * once, onBackPress goes to onExit, and the short showInsertAd passes null params with no preload.
 * The class also holds the state the other classes read and write, such as mainActivity,
 * mIsShowAdsExit, a main-thread Handler and the ad config.
 */
package com.renritia.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;
import com.renritia.common.callback.UserAgreeCallback;

import java.util.Map;

/**
 * What the game calls, shared by the facade DfGameAdSdk and the delegates it forwards to.
 */
public abstract class IAdSdk {
    public Application application;
    /**
     * The game's main activity as other classes use it: AdsexitDialog builds its dialog on it, and
     * FloatingView and TimeAdShowController read it through the facade. It is null until set.
     */
    public Activity mainActivity;
    public boolean mainActivityVisible = false;
    /**
     * Empty by default; ExampleGameApp sets it to its logo activity's class name.
     */
    public String logoActivityName = "";
    public boolean bNeedMoreGame = false;
    public boolean versionNoads = false;
    public boolean bNeedExitInsertAd = false;
    public boolean bFirstGameAndSecendJianKang = false;
    public boolean bNeedLogoRequestPermission = false;
    /**
     * True until the game turns ads off.
     */
    public boolean isCanShowAds = true;
    /**
     * True while the exit dialog shows its banner.
     */
    public boolean mIsShowAdsExit = false;
    public boolean isLandscape = false;
    public boolean bOnlySHowFullAD = false;
    public FrameLayout bannerframelayout;
    /**
     * Bound to the main looper, so posted work such as TimeAdShowController's tick runs on the UI
     * thread, whichever thread posts it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each instance has its own AdSdkConfig, but the SDK type and ad params that config reads and
     * writes are static RwAdConstant fields, shared by every instance.
     */
    public AdSdkConfig adSdkConfig = new AdSdkConfig();

    public AdSdkConfig getAdSdkConfig() {
        return adSdkConfig;
    }

    public abstract void init(Context context, Map<String, Object> params, DFInitCallback initCallback);

    public void init2(Context context, Map<String, Object> params, DFInitCallback initCallback) {
        // Unless a subclass overrides it, this runs init a second time with the same arguments.
        init(context, params, initCallback);
    }

    /**
     * Umeng belongs to the facade; a delegate has nothing of its own to start.
     */
    public void initUM(Context context) {
    }

    /**
     * The default does no work and tells a non-null callback of success at once.
     */
    public void mustFirstInit(Context context, DFInitCallback initCallback) {
        if (initCallback != null) {
            initCallback.onInitCompleted();
        }
    }

    public abstract void onTerminate(Context context);

    /**
     * Stores the player's agreement.
     */
    public void onUserAgreed(Activity activity) {
        // Stored as true under RwAdConstant.userAgreementResult in SPUtils' default preferences;
        // DefaultAdSdk calls this through super before it signs in.
        SPUtils.getInstance().put(RwAdConstant.userAgreementResult, true);
    }

    public abstract void doLoginSDK(Activity gameActivity);

    public abstract void registerUserAgreedCallBack(UserAgreeCallback userAgreeCallback);

    public void onBackPress(Activity activity) {
        // By default, Back is treated as a request to exit.
        onExit(activity);
    }

    public abstract void requestPermissionIfNecessary(Context context);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onRestart(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void prepareAllAd(Activity activity, Map<String, Object> params) {
    }

    public abstract void hideBannerAd(Map<String, Object> params);

    public abstract void showBannerAd(Activity activity, Map<String, Object> params, FrameLayout adFrameLayout, BannerAdCallback callback, int width, int height);

    public abstract void onExit(Activity activity);

    public abstract void showFullVideoAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback);

    public abstract void showInsertAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback);

    public void showInsertAd(Activity activity, CommonAdListener callback) {
        // The short form passes null params and no preload; InteractionActivity calls this one.
        showInsertAd(activity, null, false, callback);
    }

    public abstract void showRewardAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback);

    public abstract void showSplashAd(Activity activity, Map<String, Object> params, FrameLayout adFrameLayout, SplashCallback callback);

    public abstract void moreGameClick();

    public String getMainActivityName() {
        // Read from the static RwAdConstant.gameMainActivityName, which ExampleGameApp sets.
        return RwAdConstant.gameMainActivityName;
    }

    /**
     * A value of the app's manifest meta-data, or null when it has none under that key.
     */
    public String getMetaDataString(Application app, String key) {
        try {
            // GET_META_DATA is needed for the metaData bundle to be filled in; the bundle can
            // still be null when the manifest has no meta-data.
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Values that are not Strings come back as their String.valueOf text; an integer 123,
            // for example, becomes "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, the same as a missing key.
            return null;
        }
    }

    public void showTips(String text) {
        // The toast is made on Blankj's Utils.getApp(), not on the application field.
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the health-advice notice: logins no longer wait for it.
     */
    public void setJianKangClose() {
        // Clears a static flag, so every IAdSdk instance sees the change.
        RwAdConstant.isAfterJianKangToLogin = false;
    }
}
