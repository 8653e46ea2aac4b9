// Stand-in for the phone maker's ad SDK, which no registry serves: only the members this library calls.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends BaseAd {
    private final IRewardVideoAdListener mListener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        mListener = listener;
    }

    public void loadAd() {
        load(mListener::onAdSuccess, mListener::onAdFailed);
    }

    /** True between a successful load and its show. */
    public boolean isReady() {
        return ready();
    }

    public void showAd() {
        show(mListener::onAdFailed, mListener::onVideoPlayStart, mListener::onVideoPlayComplete,
                () -> mListener.onReward(), () -> mListener.onVideoPlayClose(0));
    }
}
