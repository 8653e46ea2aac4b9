package com.renritia.common.callback;

public interface UserAgreeCallback {
    /**
     * The player is signed in, or the game may go on without it.
     */
    void onSessionReady();
}
