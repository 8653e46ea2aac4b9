package com.renritia.common.callback;

import android.view.View;

public interface BannerAdCallback {
    /**
     * The banner is showing; the view is null when the ad placed it itself.
     */
    void showView(View view);

    void removeAllView();
}
