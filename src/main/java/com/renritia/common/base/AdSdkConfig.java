package com.renritia.common.base;

import com.renritia.common.AdParam;
import com.renritia.common.RwAdConstant;
import com.renritia.common.utils.AppSpUtil;

/**
 * The game's ad settings, filled before its first call. The SDK type in use is
 * RwAdConstant.AdSdkType.
 */
public class AdSdkConfig {
    private boolean debug = false;
    private boolean showAd = true;
    private int interstitialAdTime = 0;

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public AppSpUtil.SDKTYPE getSDKTYPE() {
        return RwAdConstant.AdSdkType;
    }

    public void setAdParam(AppSpUtil.SDKTYPE type, AdParam param) {
        RwAdConstant.AdvertisingParameters.put(type, param);
    }

    /**
     * The param of the SDK type in use.
     */
    public AdParam getAdParam() {
        return RwAdConstant.AdvertisingParameters.get(getSDKTYPE());
    }

    /**
     * How many interstitials have been shown.
     */
    public int getInterstitialAdTime() {
        return interstitialAdTime;
    }

    public void setInterstitialAdTime(int interstitialAdTime) {
        this.interstitialAdTime = interstitialAdTime;
    }
}
