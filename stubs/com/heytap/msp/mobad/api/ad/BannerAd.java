// Stand-in for the phone maker's ad SDK, which no registry serves: only the members this library calls.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** A loaded banner shows itself in its view, a plain coloured strip. */
public class BannerAd extends BaseAd {
    private final View mAdView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        mAdView = new View(activity);
        mAdView.setBackgroundColor(Color.rgb(255, 200, 0));
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mAdView;
    }

    public void loadAd() {
        load(() -> {
            mListener.onAdReady();
            mListener.onAdShow();
        }, mListener::onAdFailed);
    }
}
