/*
 * Shows one banner at a time in a caller-supplied FrameLayout: show sizes the container, destroys
 * the previous banner, creates a new one from the configured banner code, attaches its view on the
 * UI thread and starts loading. The listener handles show, failure and close, scaling and shifting
 * the container in landscape and clearing it when the ad fails or closes. A lifecycle callback on
 * the Application tears the banner down when the activity it was shown in is destroyed, and hide,
 * hideBannerAd and that callback all go through onDestroy. Each show overwrites mActivity,
 * mContainerView, mBannerAdCallback and mBannerAd, and the listener reads these fields when it
 * fires.
 */
package com.renritia.common.ads.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.utils.UIUtils;

import java.util.Map;

public class BannerAdImpl {
    private FrameLayout mContainerView;
    private Activity mActivity;
    private static String TAG = "BannerAdImpl";
    private BannerAdCallback mBannerAdCallback;
    /**
     * Static: captured at the first landscape show that finds it still 0, then reused by later
     * banners; if the container's Y really is 0, it is read again next time.
     */
    private static float firstContainerY;
    private BannerAd mBannerAd;
    public void show(Activity activity, Map<String, Object> map, FrameLayout frameLayout, BannerAdCallback bannerAdCallback, int width, int height) {
        this.mActivity = activity;
        this.mBannerAdCallback = bannerAdCallback;
        this.mContainerView = frameLayout;
        // Landscape wraps the banner and ignores width.
        if (RwAdConstant.iAdSdk.isLandscape) {
            // The existing LayoutParams are changed in place, so the frame must already have them,
            // as it does once placed in a layout.
            this.mContainerView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            //判断是否需要全屏宽度
            if (width == 0) {
                // A width of 0 means the full screen width in pixels; any other value is used as
                // pixels directly.
                this.mContainerView.getLayoutParams().width = UIUtils.getScreenWidthInPx(mActivity);//为：一个屏幕宽度
            } else {
                this.mContainerView.getLayoutParams().width = width;
            }
        }
        // Height is 57 dp in both orientations, e.g. 171 px at a density of 3.
        this.mContainerView.getLayoutParams().height = UIUtils.dp2px(mActivity, 57);
        //监听页面的关闭。

        registerActivityLifecycleCallbacks();
        //销毁旧的banner。
        if (mBannerAd!=null){
            // The old banner is destroyed on the UI thread, through a local: by then the field may
            // already hold the new one.
            final BannerAd oldBannerAd = mBannerAd;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oldBannerAd.destroyAd();
                }
            });
        }
         // The field now holds the new banner, and its listener is set before loadAd below.
         mBannerAd = new BannerAd(activity, DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getBanner_code());
        setBannerAdListener(activity);
        final View adView = mBannerAd.getAdView();
        // If show runs off the UI thread, the view is added later, possibly after loadAd has
        // started.
        if (adView!=null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContainerView.addView(adView);
                }
            });

        }

        mBannerAd.loadAd();
    }

    private void setBannerAdListener(final Activity activity){
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdShow() {//成功后回掉

                // showView gets null rather than the view, which is already in the container.
                if (mBannerAdCallback != null) {
                    mBannerAdCallback.showView(null);
                }
                //横屏时缩放并调整位置
                if (RwAdConstant.iAdSdk.isLandscape) {
                    if (mContainerView!=null) {
                        mContainerView.setScaleX(0.8f);
                        mContainerView.setScaleY(0.8f);
                        // With the default centre pivot, a 0.8 scale leaves 10% of the height
                        // empty at the top and at the bottom; for a height of 200 that is 20 px,
                        // so shifting by 20 puts the visible banner flush with its original bottom
                        // edge or with the top of the screen.
                        int height = mContainerView.getHeight();
                        if (firstContainerY==0.0f){
                            firstContainerY= mContainerView.getY();
                        }
                        // A start below half the screen height keeps the banner at the bottom;
                        // otherwise it goes to the top.
                        if (firstContainerY>UIUtils.getScreenHeight(mActivity)/2){
                            mContainerView.setY(firstContainerY+height*0.1f);
                        }else{
                            mContainerView.setY(0-height*0.1f);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(int i, String s) {

            }

            @Override
            public void onAdFailed(String s) {
                // With a callback, it clears the views; without one, the container is emptied
                // directly; in both cases the banner is destroyed.
                if (mBannerAdCallback!=null) {
                    mBannerAdCallback.removeAllView();
                    mBannerAd.destroyAd();
                }else if (mContainerView!=null){
                    mContainerView.removeAllViews();
                    mBannerAd.destroyAd();
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                // A user close is handled the same way as a failure.
                if (mBannerAdCallback!=null) {
                    mBannerAdCallback.removeAllView();
                    mBannerAd.destroyAd();
                }else if (mContainerView!=null){
                    mContainerView.removeAllViews();
                    mBannerAd.destroyAd();
                }
            }
        });
    }


    /**
     * The one callback registered; each registration replaces it.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
    /**
     * The previous callback is unregistered before the new one is registered, so at most one is
     * ever registered.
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
                // Compared by reference with the activity of the latest show, so destroying any
                // other activity is ignored.
                if (mActivity==activity){
                    onDestroy();
                }
            }
        });
    }

    public void hide() {
        onDestroy();
    }

    /**
     * With an activity, teardown runs on its UI thread; without one, which is the case only before
     * the first show, it runs directly.
     */
    protected void onDestroy() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContainerView != null)
                        mContainerView.removeAllViews();
                    if (mBannerAd != null) {
                        mBannerAd.destroyAd();
                        // Clearing the field lets the next show skip destroying this banner again.
                        mBannerAd = null;
                    }
                }
            });
        } else {
            if (mContainerView != null)
                mContainerView.removeAllViews();
            if (mBannerAd != null){
                mBannerAd.destroyAd();
                mBannerAd = null;
            }
        }


    }

    public void hideBannerAd(Map<String, Object> map) {
        onDestroy();
    }
}
