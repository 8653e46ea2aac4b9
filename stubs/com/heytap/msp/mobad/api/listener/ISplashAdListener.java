// Stand-in for the phone maker's ad SDK, which no registry serves: only the members this library calls.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String s);

    void onAdFailed(String s);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdDismissed();
}
