/*
 * Serves as the single entry point for a game's ad and analytics calls. A lazily built singleton
 * forwards most calls to one delegate IAdSdk. That delegate is chosen on first use:
 * AdManagerHolder when the ad config allows ads, and DefaultAdSdk otherwise or when building it
 * throws. init restores saved ad parameters and registers activity lifecycle callbacks; when the
 * main activity is created, resumed, paused, stopped or destroyed, these prepare ads, attach and
 * detach a floating view, and start and stop timed ads. The public show methods check isCanShowAds
 * first, and the insert, reward and splash ones clear isOppoJumpMoreGame after routing.
 */
package com.renritia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.renritia.common.activity.AdsexitDialog;
import com.renritia.common.activity.InteractionActivity;
import com.renritia.common.ads.AdManagerHolder;
import com.renritia.common.base.DefaultAdSdk;
import com.renritia.common.base.IAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;
import com.renritia.common.callback.UserAgreeCallback;
import com.renritia.common.floating.FloatingView;
import com.renritia.common.floating.MoreGameView;
import com.renritia.common.manager.StartAdShowController;
import com.renritia.common.manager.TimeAdShowController;
import com.renritia.common.utils.AppSpUtil;

import java.util.Map;

public class DfGameAdSdk extends IAdSdk {

    /**
     * Delegate built once by getIAdSdk; it stays null until the first forwarded call needs it.
     */
    IAdSdk mIAdSdk = null;

    /**
     * 单例
     */
    private static DfGameAdSdk instance;
    /**
     * When true at the next resume of the main activity, one insert ad is shown and the flag is
     * reset; the insert, reward and splash show methods also reset it, which cancels that pending
     * ad.
     */
    public boolean isOppoJumpMoreGame = false;



    /**
     * The first call creates the instance and publishes it in RwAdConstant.iAdSdk so code holding
     * only that static can reach it; later calls return the same object.
     */
    public static DfGameAdSdk getInstance() {
        if (instance == null) {
            instance = new DfGameAdSdk();
            RwAdConstant.iAdSdk = DfGameAdSdk.instance;
        }
        return instance;
    }

    @Override
    public void init2(Context context, Map<String, Object> params, DFInitCallback initCallback) {
        initUM(context);
        getIAdSdk().init(context, params, initCallback);
    }

    @Override
    public void initUM(Context context) {

        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        //选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Analytics logging is on only when the ad config's debug flag is set.
        UMConfigure.setLogEnabled(getAdSdkConfig().getDebug());
    }

    /**
     * isShowAd is read only on the first call, so the delegate choice is fixed from then on; a
     * later config change doesn't swap it. An exception from AdManagerHolder falls back to
     * DefaultAdSdk so forwarded calls still have a target.
     */
    private IAdSdk getIAdSdk() {
        if (mIAdSdk == null) {
            if (adSdkConfig.isShowAd()) {
                try {
                    mIAdSdk = AdManagerHolder.getInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    mIAdSdk = new DefaultAdSdk();
                }
            } else {
                mIAdSdk = new DefaultAdSdk();
            }
        }
        return mIAdSdk;
    }



    @Override
    public void mustFirstInit(Context context, DFInitCallback initCallback) {
        // Flags are set through getInstance(), so they land on the shared singleton even if this
        // method runs on another instance.
        getInstance().bFirstGameAndSecendJianKang = true;
        getInstance().bNeedLogoRequestPermission = true;
        RwAdConstant.bNeedAgeImage = true;
        RwAdConstant.isAfterJianKangToLogin=true;
        // Both casts need an Application; passing an Activity here throws ClassCastException.
        UMConfigure.preInit(context, getInstance().getMetaDataString((Application)context, "UMENG_APPKEY"), getInstance().getMetaDataString((Application)context, "UMENG_CHANNEL"));
        getIAdSdk().mustFirstInit(context, initCallback);

    }

    @Override
    public void init(Context context, Map<String, Object> params, DFInitCallback initCallback) {
        // Utils.init must run before any utilcode helper, such as LogUtils below, is used.
        application = (Application) context.getApplicationContext();
        Utils.init(application);
        // A saved AdParam replaces the config's one; its SDK type is the saved type, or the
        // config's type when none was saved.
        AdParam storedAdParam = AppSpUtil.getAdParam();
        if (storedAdParam != null) {
            AppSpUtil.SDKTYPE type = AppSpUtil.getSdkType();
            if (AppSpUtil.getSdkType() == null) {
                type = getAdSdkConfig().getSDKTYPE();
            }

            getInstance().getAdSdkConfig().setAdParam(type, storedAdParam);
        }
        LogUtils.getConfig().setGlobalTag("gameads");


        // Completion is reported synchronously and before the lifecycle callbacks are registered,
        // so the callback cannot rely on any of them having run.
        if (null != initCallback) {
            initCallback.onInitCompleted();
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // Only the main activity triggers prepareAllAd, but the logo activity also becomes
                // mainActivity, so mainActivity holds whichever of the two was created last.
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    getIAdSdk().prepareAllAd(activity, null);
                    mainActivity = activity;
                } else if (activity.getClass().getName().equals(logoActivityName)) {
                    mainActivity = activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Every activity start re-enables the start ad, and every resume asks
                // StartAdShowController to show it, not only for the main activity.
                StartAdShowController.setCanShowStartAd(true);
                if (activity.getClass().getName().equals(getMainActivityName())) {
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StartAdShowController.showStartAd(activity);
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    mainActivityVisible = true;
                    TimeAdShowController.start();
                    // One of the two floating views is attached, chosen by bNeedMoreGame;
                    // onActivityDestroyed detaches by the same flag, so changing the flag while
                    // the main activity lives leaves the attached view in place.
                    if(bNeedMoreGame){
                        MoreGameView.get().attach();
                    }else {
                        FloatingView.get().attach();
                    }

                    // The flag is cleared before showInsertAd so a later resume can't repeat the
                    // ad; showInsertAd still applies the isCanShowAds check.
                    if(isOppoJumpMoreGame){
                        isOppoJumpMoreGame = false;
                        if (!versionNoads && bNeedExitInsertAd) {
                            showInsertAd(activity, null, false, null);
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    // Stops the loop that resume started, so timed ads run only while the main
                    // activity is in the foreground.
                    TimeAdShowController.stop();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    // Leave time is recorded only when the main activity stops, not for other
                    // activities.
                    StartAdShowController.recoredLeaveAppTime();
                }
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    mainActivityVisible = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    if(bNeedMoreGame){
                        MoreGameView.get().detach();
                    }else {
                        FloatingView.get().detach();
                    }                }
            }
        });
    }

    @Override
    public void onTerminate(Context context) {
        getIAdSdk().onTerminate(context);
    }

    @Override
    public void onUserAgreed(Activity activity) {
        getIAdSdk().onUserAgreed(activity);
    }

    @Override
    public void doLoginSDK(Activity gameActivity) {
        getIAdSdk().doLoginSDK(gameActivity);
    }

    @Override
    public void registerUserAgreedCallBack(UserAgreeCallback userAgreeCallback) {
        getIAdSdk().registerUserAgreedCallBack(userAgreeCallback);
    }

    @Override
    public void onBackPress(Activity activity) {
        // Back press is treated as an exit request and ends in the delegate's onExit.
        onExit(activity);
    }


    public void recoredLeaveAppTime() {
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
        getIAdSdk().requestPermissionIfNecessary(context);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    /**
     * Delay is in milliseconds as Handler.postDelayed takes it; 0 or a negative value posts at
     * once, while runMain(r, 500) runs r about half a second later on mHandler's looper.
     */
    public void runMain(Runnable runnable, int delay) {
        if (delay <= 0) {
            mHandler.post(runnable);
        } else {
            mHandler.postDelayed(runnable, delay);
        }
    }


    @Override
    public void hideBannerAd(Map<String, Object> params) {
        getIAdSdk().hideBannerAd(params);
    }

    @Override
    public void showBannerAd(Activity activity, Map<String, Object> params, FrameLayout adFrameLayout, BannerAdCallback callback, int width, int height) {
        // With ads disabled the call returns silently and the callback is never invoked.
        if (!isCanShowAds) {
            return;
        }
        getIAdSdk().showBannerAd(activity, params, adFrameLayout, callback,width,height);
    }

    public void showExitDialog()
    {
        AdsexitDialog.show();
    }


    @Override
    public void onExit(Activity activity) {
        getIAdSdk().onExit(activity);
    }

    @Override
    public void showFullVideoAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback) {
        if (!isCanShowAds) {
            return;
        }
        getIAdSdk().showInsertAd(activity, params, isPreload, callback);
    }

    @Override
    public void showInsertAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback) {
        if (!isCanShowAds) {
            return;
        }
        // In interaction-activity mode with a callback, isPreload=true only reports onAdLoaded and
        // shows nothing. Otherwise InteractionActivity is launched. With a null callback the
        // delegate path is used.
        if(RwAdConstant.bUseInteractionActivity&&callback!=null) {
            if(isPreload)
            {
                callback.onAdLoaded();
            }else {
                InteractionActivity.startForInteractionAd(activity, callback);
            }
        }else {
            getIAdSdk().showInsertAd(activity, params, isPreload, callback);
        }
        // Cleared on both routes, so a pending resume-time insert ad won't follow this one.
        isOppoJumpMoreGame = false;
    }

    @Override
    public void showInsertAd(Activity activity, CommonAdListener callback) {
        getIAdSdk().showInsertAd(activity, null, false, callback);
    }

    @Override
    public void showRewardAd(Activity activity, Map<String, Object> params, boolean isPreload, CommonAdListener callback) {
        // The tip appears only when isPreload is false. When ads are off, the callback is never
        // called.
        if (!isCanShowAds) {
            if (!isPreload) {
                showTips("没有广告，无法观看");
            }
            return;
        }
        // When both units share one code, for example both "abc", the reward request is served as
        // an insert ad.
        if(getAdSdkConfig().getAdParam().getReward_video_code().equals(getAdSdkConfig().getAdParam().getInteraction_code()))
        {
            getIAdSdk().showInsertAd(activity, params, isPreload, callback);
        }else {
            getIAdSdk().showRewardAd(activity, params, isPreload, callback);
        }
        isOppoJumpMoreGame = false;
    }

    @Override
    public void showSplashAd(Activity activity, Map<String, Object> params, FrameLayout adFrameLayout, SplashCallback callback) {
        // With ads off, no splash is shown and the caller goes straight on to the game.
        if (!isCanShowAds) {
            if (callback != null) {
                callback.gotoMain();
            }
            return;
        }
        getIAdSdk().showSplashAd(activity, params, adFrameLayout, callback);
        // The flag is cleared only after the delegate call returns.
        isOppoJumpMoreGame = false;
    }

    @Override
    public void moreGameClick() {
        getIAdSdk().moreGameClick();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        getIAdSdk().onActivityResult(activity,requestCode, resultCode, data);
    }


}
