package com.renritia.common.callback;

public interface SplashCallback {
    /**
     * The splash is over: the game goes on.
     */
    void gotoMain();
}
