package com.renritia.common.utils;

import com.renritia.common.DfGameAdSdk;

public class AppMode {

    /**
     * The game's debug flag in its ad config.
     */
    public static boolean isDebug() {
        return DfGameAdSdk.getInstance().getAdSdkConfig().getDebug();
    }
}
