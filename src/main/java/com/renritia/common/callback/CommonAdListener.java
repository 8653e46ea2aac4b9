package com.renritia.common.callback;

/**
 * What becomes of an insert, full-video or reward ad. Each method does nothing unless overridden.
 */
public abstract class CommonAdListener {
    public void onAdLoaded() {
    }

    /**
     * Refused: the last ad was shown too short a time ago.
     */
    public void onTimetooShort() {
    }

    public void onAdOpened() {
    }

    public void onRewardVerify() {
    }

    public void onRewardedCompleted() {
    }

    public void onAdFailedToLoad(int code, String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
