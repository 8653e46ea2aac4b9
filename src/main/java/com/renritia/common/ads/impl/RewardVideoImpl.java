/*
 * Wraps a single heytap reward video ad for the reward-video code and forwards its events to a
 * CommonAdListener. show() either preloads, or shows a ready ad, or loads one with mIsNeedShow set
 * so that onAdSuccess shows it when it arrives. Reward completion is reported 1 s after playback
 * ends. The close is reported 500 ms after the first of the video-close or landing-page-close
 * events, guarded by a static flag.
 */
package com.renritia.common.ads.impl;

import android.app.Activity;
import android.os.Handler;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.CommonAdListener;

import java.util.Map;

public class RewardVideoImpl {
    private static final String TAG = "RewardVideoImpl";


    private Activity mActivity;
    private CommonAdListener mCommonAdListener;


    private boolean mIsNeedShow = false;
    /**
     * Static and so shared by every instance. It is false from the start of playback until the
     * first close event, which lets only one onAdClosed through per play.
     */
    private static boolean isCallbackClose = true;

    private RewardVideoAd mRewardVideoAd = null;

    public void show(Activity activity, final Map<String, Object> adParam, boolean isPreload, CommonAdListener listener) {
        this.mActivity = activity;
        this.mCommonAdListener = listener;
        // The ad and its listener are built once, on the first show, with that call's activity.
        // Callbacks read mCommonAdListener when they fire, so events go to the listener from the
        // latest show().
        if (mRewardVideoAd == null) {
            IRewardVideoAdListener videoAdListener = new IRewardVideoAdListener() {
                @Override
                public void onAdSuccess() {
                    // onAdLoaded is reported even when the ad is about to be shown.
                    mCommonAdListener.onAdLoaded();
                    if (mIsNeedShow) {
                        // If the ad is not ready yet, mIsNeedShow stays true for a later success.
                        if (mRewardVideoAd.isReady()) {
                            mIsNeedShow = false;
                            mRewardVideoAd.showAd();

                        }

                    }
                }

                @Override
                public void onAdFailed(int code, String message) {
                    mCommonAdListener.onAdFailedToLoad(code, message);
                    mIsNeedShow = false;
                }

                @Override
                public void onAdFailed(String message) {
                }

                @Override
                public void onAdClick(long clickTime) {
                    mCommonAdListener.onAdClicked();

                }

                @Override
                public void onVideoPlayStart() {
                    isCallbackClose = false;
                    mCommonAdListener.onAdOpened();

                }

                @Override
                public void onVideoPlayComplete() {
                    // new Handler() posts on the calling thread's Looper, so onRewardedCompleted
                    // arrives 1000 ms after playback ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommonAdListener.onRewardedCompleted();
                        }
                    }, 1000);

                }

                @Override
                public void onVideoPlayError(String message) {
                    mIsNeedShow = false;
                }

                @Override
                public void onVideoPlayClose(long playTime) {
                    mIsNeedShow = false;
                    // Whichever close event comes first after play start sends onAdClosed after
                    // 500 ms; the other one finds the flag set and does nothing.
                    if (!isCallbackClose) {
                        isCallbackClose = true;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommonAdListener.onAdClosed();
                            }
                        }, 500);
                    }

                }

                @Override
                public void onLandingPageOpen() {
                }

                @Override
                public void onLandingPageClose() {
                    mIsNeedShow = false;
                    if (!isCallbackClose) {
                        isCallbackClose = true;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommonAdListener.onAdClosed();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onReward(Object... objects) {
                    mCommonAdListener.onRewardVerify();

                }
            };

            mRewardVideoAd = new RewardVideoAd(mActivity, DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getReward_video_code(), videoAdListener);
        }

        if (!isPreload) {
            showad();
        } else
            loadad();
    }


    /**
     * A ready ad is shown now; otherwise the show is deferred to onAdSuccess.
     */
    private void showad() {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();

        } else {
            mIsNeedShow = true;
            loadad();
        }
    }

    private void loadad() {

        mRewardVideoAd.loadAd();

    }


}
