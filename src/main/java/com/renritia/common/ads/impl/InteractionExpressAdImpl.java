/*
 * Shows interstitial ads through the heytap mobad SDK, either as a plain interstitial or as an
 * interstitial video. show() first applies the pending-show, preload and minimum-interval checks.
 * It then picks a position id and either shows an ad that has already loaded or starts a load. The
 * SDK's ready callbacks finish the job: they show the ad at once when a show is pending
 * (mIsShowAD) and otherwise report onAdLoaded. The flags mIsShowAD, mLoadOk, mLoadFullAdOk and
 * misLoading are shared between show() and the SDK callbacks. A lifecycle callback releases both
 * ads when the host activity is destroyed.
 */
package com.renritia.common.ads.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.manager.TimeAdShowController;
import com.renritia.common.utils.AppMode;

import java.util.Map;

public class InteractionExpressAdImpl {
    public static String TAG = "InteractionExpressAdImpl";
    private Activity mActivity;
    private CommonAdListener mCommonAdListener;

    private boolean mIsShowAD = false;
    private boolean mLoadOk = false;
    private boolean mLoadFullAdOk = false;


    private boolean misLoading = false;

    private InterstitialAd mInterstitialAd = null;
    private InterstitialVideoAd mInterstitialVideoAd = null;

    private long adShowtime = 0;
    public void show(Activity activity,final Map<String, Object> adParam,boolean isPreload,CommonAdListener listener){
        // While a show is pending, a call with no listener is dropped.
        if(listener==null &&mIsShowAD){
            return;
        }
        // A preload request cannot interrupt a show that is already waiting for its ad.
        if(mIsShowAD&&isPreload){
            return;
        }

        this.mActivity = activity;
        this.mCommonAdListener = listener;

        // The interval is configured in seconds and compared in milliseconds against the time of
        // the last showAd/showVideoAd. For example, with an interval of 30 and a last show 10 s
        // ago, 10000 < 30000, so onTimetooShort is called. Preloads skip this check, and debug
        // mode removes the interval.
        long currTime = System.currentTimeMillis();
        int taskTimeOut = RwAdConstant.showAdTimeInterval;
        if(AppMode.isDebug()){
            taskTimeOut = 0;
        }
        if(currTime-adShowtime<taskTimeOut*1000&&!isPreload){
            if(null != mCommonAdListener) {
                mCommonAdListener.onTimetooShort();
            }
            return;
        }

        // mIsShowAD tells the ready callbacks to show the ad as soon as it arrives. A preload
        // clears it so that they only report onAdLoaded.
        mIsShowAD = true;

        if(isPreload){
            mIsShowAD = false;
        }

        String interactionId = DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getInteraction_code();
        String fullVideoId = DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getFull_video_code();
        // adNum counts shown interstitials; it goes up in onAdShow only when a listener is
        // present.
        int adNum = DfGameAdSdk.getInstance().getAdSdkConfig().getInterstitialAdTime();

        // The video path needs a listener, plus either the full-only switch, or distinct ids with
        // the count at remainder 4. With a divisor of 5, counts 4, 9 and 14 pick the video.
        // Without a listener, the plain interstitial path is always taken.
        if(mCommonAdListener!=null&&(DfGameAdSdk.getInstance().bOnlySHowFullAD||(!interactionId.equals(fullVideoId)&&adNum % RwAdConstant.showFullAdForTimes == 4))) {

            if(isPreload&&mLoadFullAdOk){
                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdLoaded();
                }
                return;
            }
            // PosId is read only when loadVideo has to build a new video ad object.
            PosId = fullVideoId;
            if(isPreload) {
                loadVideo(activity, adParam);
                return;
            }

            // If the video is not loaded yet, loadVideo starts the load, and onAdReady shows it
            // because mIsShowAD is already true.
            if(mLoadFullAdOk){
                showVideoAd();
            }else{
                loadVideo(activity, adParam);
            }

            return;
        }

        if(isPreload&&mLoadOk){
            if(null!=mCommonAdListener) {
                mCommonAdListener.onAdLoaded();
            }
            return;
        }
        PosId = interactionId;

        if(isPreload) {
            load(activity, adParam);
            return;
        }

        // Both of the outer branches load. This one loads even if an ad is ready, and with no
        // listener onAdReady then shows the result directly.
        if(mCommonAdListener==null &&DfGameAdSdk.getInstance().bOnlySHowFullAD) {
            load(activity, adParam);
        }else if(mLoadOk){
            showAd();
        }else{
            load(activity, adParam);
        }


    }
    /**
     * Holds the code chosen by the last show(). The constructors at the SDK calls read it.
     */
    private String PosId = "";
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
    /**
     * On every load, replaces the one registered callback. Only the destruction of the current
     * mActivity is acted on, which releases both SDK ads.
     */
    private void registerActivityLifecycleCallbacks() {
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        mActivity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mActivity == activity) {
                    InteractionExpressAdImpl.this.onDestroy();
                }
            }
        });
    }

    /**
     * Calls made while a load is in flight return at once. misLoading is cleared only by onAdReady
     * or by the two-argument onAdFailed.
     */
    public void load(final Activity activity, final Map<String, Object> adParam) {

            if(misLoading){
                return;
            }
        misLoading = true;
        registerActivityLifecycleCallbacks();


        // The ad object is reused and only its listener is replaced. It keeps the activity and
        // PosId it was built with until onDestroy nulls it.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(activity, PosId);
        }


        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdFailed(String message) {

            }


            @Override
            public void onAdReady() {


                // With a listener, the ad is shown if a show is pending and otherwise reported as
                // loaded. With no listener, it is shown straight away.
                mLoadOk = true;
                misLoading = false;
                if(null!=mCommonAdListener) {
                    if(mIsShowAD)
                        showAd();
                    else
                        mCommonAdListener.onAdLoaded();
                }else{
                    showAd();
                }
            }

            @Override
            public void onAdShow() {

                // A displayed ad is used up, so the loaded and pending flags are cleared. Only
                // listener-backed shows advance the counter that drives the video choice in
                // show().
                TimeAdShowController.loopTime = 0;
                mLoadOk = false;
                mIsShowAD = false;
                if(null!=mCommonAdListener) {
                    DfGameAdSdk.getInstance().getAdSdkConfig().setInterstitialAdTime(DfGameAdSdk.getInstance().getAdSdkConfig().getInterstitialAdTime() + 1);
                    mCommonAdListener.onAdOpened();
                    mCommonAdListener.onRewardVerify();
                    mCommonAdListener.onRewardedCompleted();
                }
            }

            @Override
            public void onAdFailed(int errMsgId, String errMsg) {
                // Clearing both flags lets the next show() start a new load.
                mIsShowAD = false;
                 misLoading = false;
                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdFailedToLoad(errMsgId, errMsg);
                }
            }

            @Override
            public void onAdClick() {

                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdClicked();
                }

            }

            @Override
            public void onAdClose() {
                // mLoadOk was already cleared in onAdShow, so closing only ends the pending state.
                mIsShowAD = false;
                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdClosed();
                }

            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * The time is stamped before posting, so the interval in show() counts from the request to
     * show. mInterstitialAd must exist, which means load() must have run since the last onDestroy.
     */
    public void showAd(){

        adShowtime = System.currentTimeMillis();
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.showAd();

                    }
                }
        );


    }

    /**
     * misLoading is shared with load(), so a pending interstitial load also blocks a video load,
     * and the reverse.
     */
    public void loadVideo(Activity activity, Map<String, Object> adParam){
        if(misLoading){
            return;
        }
        registerActivityLifecycleCallbacks();
        // This listener reaches the SDK only when the video ad is built below; an existing ad
        // keeps the one it was built with.
        IInterstitialVideoAdListener videoAdListener = new IInterstitialVideoAdListener() {
            @Override
            public void onAdShow() {

                TimeAdShowController.loopTime = 0;
                mLoadFullAdOk = false;
                mIsShowAD = false;
                if(null!=mCommonAdListener) {
                    // Same bookkeeping as the interstitial onAdShow: counter, flags, then opened,
                    // reward-verify and completed, in that order.
                    DfGameAdSdk.getInstance().getAdSdkConfig().setInterstitialAdTime(DfGameAdSdk.getInstance().getAdSdkConfig().getInterstitialAdTime() + 1);
                    mCommonAdListener.onAdOpened();
                    mCommonAdListener.onRewardVerify();
                    mCommonAdListener.onRewardedCompleted();
                }

            }

            @Override
            public void onAdFailed(int errMsgId, String errMsg) {

                mIsShowAD = false;
                misLoading = false;
                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdFailedToLoad(errMsgId,errMsg);
                }
            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdClose() {
                mIsShowAD = false;
                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdClosed();
                }
            }

            @Override
            public void onAdReady() {

                // The same decision as the interstitial onAdReady: a pending show or no listener
                // shows the video, and otherwise onAdLoaded is reported.
                mLoadFullAdOk = true;
                misLoading = false;
                if(null!=mCommonAdListener) {
                    if(mIsShowAD)
                        showVideoAd();
                    else
                        mCommonAdListener.onAdLoaded();
                }else {
                    showVideoAd();
                }
            }

            @Override
            public void onAdClick() {

                if(null!=mCommonAdListener) {
                    mCommonAdListener.onAdClicked();
                }
            }

            @Override
            public void onVideoPlayComplete() {

            }


        };
        misLoading = true;

        if (mInterstitialVideoAd == null) {
            mInterstitialVideoAd = new InterstitialVideoAd(activity, PosId, videoAdListener);
        }
        mInterstitialVideoAd.loadAd();

    }

    public void showVideoAd(){
        // mInterstitialVideoAd must already have been built by loadVideo.
        adShowtime = System.currentTimeMillis();
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialVideoAd.showAd();

                    }
                }
        );



    }




    /**
     * Nulls both ads so the next load builds fresh ones with the current PosId. Nothing is loaded
     * or loading after that.
     */
    protected void onDestroy() {
        mLoadOk = false;
        mLoadFullAdOk = false;
        misLoading = false;

        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
            mInterstitialAd = null;
        }
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.destroyAd();
            mInterstitialVideoAd = null;
        }
    }


}
