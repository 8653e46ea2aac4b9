/*
 * Shows a splash ad, landscape or portrait depending on the screen orientation, and calls
 * SplashCallback.gotoMain when the splash ends. The end comes from a dismiss, from a click
 * followed by 2 s while not paused, from a failure past the retry limit, or from the host activity
 * resuming. In each case notifySplashFinish lets gotoMain through only once per show(). Lifecycle
 * callbacks limited to the host activity keep the paused flag up to date and tear everything down
 * on its destroy. A failed fetch is retried after 1 s by building a new ad.
 */
package com.renritia.common.ads.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.SplashCallback;

import java.util.Map;

public class SplashAdImpl {
    private static final String TAG = "SplashAdImpl";
    private Activity mActivity;
    private FrameLayout mContainerView;
    private SplashCallback mSplashCallback;
    private SplashAd mSplashAd;
    private LandSplashAd mLandSplashAd;

    /**
     * Fetch timeout in milliseconds, passed to SplashAdParams.
     */
    private int AD_TIME_OUT = 6000;

    /**
     * Set after the first finish; show() resets it.
     */
    boolean isNotifyed = false;

    /**
     * Static, so it lasts across instances. Once any run gives up, later failed runs allow only
     * one retry.
     */
    private static boolean isFaildAgainShow = false;

    Handler mHandler = new Handler();

    private void notifySplashFinish() {
        // The flag is set even when there is no callback, so no later event can call gotoMain for
        // this show.
        if (null != mSplashCallback && !isNotifyed) {
            mSplashCallback.gotoMain();
        }
        isNotifyed = true;
    }


    /**
     * The one callback registered; each registration replaces it.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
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
                // Each resume of the host activity ends the splash; the isNotifyed guard makes
                // repeated resumes harmless.
                if (mActivity == activity) {
                    SplashAdImpl.this.paused = false;
                    mIsShow = false;
                    notifySplashFinish();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mActivity == activity) {
                    SplashAdImpl.this.paused = true;
                }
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
                    SplashAdImpl.this.onDestroy();
                }
            }
        });
    }

    protected void onDestroy() {
        // Removing callbacks cancels any pending retry before mActivity is nulled.
        mHandler.removeCallbacksAndMessages(null);
        this.mActivity = null;
        this.mSplashCallback = null;
        this.paused = false;

        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }

        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
    }

    public void show(Activity activity, final Map<String, Object> adParam, FrameLayout container, SplashCallback callBack) {
        // mReqAdTimes is not reset here, so retries are counted across show() calls on the same
        // instance.
        isNotifyed = false;
        this.mActivity = activity;
        this.mSplashCallback = callBack;
        this.mContainerView = container;
        registerActivityLifecycleCallbacks();
        if (ScreenUtils.isLandscape()) {
            showLandSplashAD();
        } else {
            showSplashAD();
        }
    }

    private boolean mIsShow = false;
    /**
     * Number of retries already started after failed fetches.
     */
    private int mReqAdTimes = 0;

    private void showSplashAD() {
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(AD_TIME_OUT)
                .setShowPreLoadPage(true)
                .setTitle(DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getApp_name())
                .setDesc(RwAdConstant.appDesc)
                .build();
        mSplashAd = new SplashAd(mActivity, DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getSplash_code(), new ISplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                mIsShow = true;
                RwAdConstant.isShowSplashADSuccess = true;
            }

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdFailed(int errMsgId, String errMsg) {

                Log.d(TAG, "onAdFailed code:" + errMsgId + ",msg:" + errMsg);

                // The limit is 3 retries normally, 1 after an earlier give-up or on first start,
                // and 0 when the splash code is shorter than 5 characters. With 3, failures at
                // counts 0, 1 and 2 retry, and the fourth failure (count 3) finishes, so there are
                // at most four requests.
                int maxReqTimes = 3;
                if (isFaildAgainShow || RwAdConstant.isFirstStartApp)
                    maxReqTimes = 1;
                if (DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getSplash_code().length() < 5) {
                    maxReqTimes = 0;
                }
                if (mReqAdTimes >= maxReqTimes) {
                    isFaildAgainShow = true;
                    notifySplashFinish();
                    return;
                }
                mReqAdTimes++;
                // Using mHandler lets onDestroy cancel the retry. The retry builds a new SplashAd
                // on the UI thread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSplashAD();
                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void onAdClick() {
                // After a click, the splash waits 2000 ms and finishes only if the host is not
                // paused; otherwise the later resume ends it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!paused) {
                            notifySplashFinish();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAdDismissed() {
                // A dismiss while paused is ignored and left to the resume callback.
                if (!paused) {
                    mIsShow = false;
                    notifySplashFinish();
                }
            }
        }, splashAdParams);
    }



    /**
     * Landscape variant: the app name is also used as the description, a click does nothing, and a
     * dismiss finishes without checking paused.
     */
    private void showLandSplashAD() {
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(AD_TIME_OUT)
                .setShowPreLoadPage(true)
                .setTitle(DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getApp_name())
                .setDesc(DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getApp_name())
                .build();

        mLandSplashAd = new LandSplashAd(mActivity, DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getSplash_code(), new ISplashAdListener() {
            @Override
            public void onAdShow() {
                RwAdConstant.isShowSplashADSuccess = true;
            }

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdFailed(int errMsgId, String errMsg) {
                Log.d(TAG, "onAdFailed code:" + errMsgId + ",msg:" + errMsg);
                int maxReqTimes = 3;
                if (isFaildAgainShow || RwAdConstant.isFirstStartApp)
                    maxReqTimes = 1;

                if (DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getSplash_code().length() < 5) {
                    maxReqTimes = 0;
                }
                if (mReqAdTimes >= maxReqTimes) {
                    isFaildAgainShow = true;
                    notifySplashFinish();
                    return;
                }
                mReqAdTimes++;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLandSplashAD();
                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDismissed() {
                notifySplashFinish();
            }
        }, splashAdParams);
    }

    /**
     * Written only by the lifecycle callbacks for mActivity, and cleared by onDestroy.
     */
    public boolean paused;
}
