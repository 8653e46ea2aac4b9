/*
 * Sets up the ad SDK when the example game's process starts. It picks OPPO as the SDK type and
 * registers that type's ids, then names the main and logo activities and turns on debug,
 * more-games and the exit insert ad. Last, it makes the three start-up calls, all with one
 * callback that prints the outcome.
 */
package com.renritia.example;

import android.app.Application;

import com.renritia.common.AdParam;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.utils.AppSpUtil;

/**
 * The example game's Application: fills the ad config, names its activities and starts the SDK.
 */
public class ExampleGameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DfGameAdSdk sdk = DfGameAdSdk.getInstance();
        RwAdConstant.AdSdkType = AppSpUtil.SDKTYPE.OPPO;
        // AdSdkConfig.getAdParam looks up the entry for RwAdConstant.AdSdkType, so the key here
        // must match the type set on the line above.
        sdk.getAdSdkConfig().setAdParam(AppSpUtil.SDKTYPE.OPPO, new AdParam("30512345", "example-app-key", "Example Game",
                "banner-1001", "insert-1002", "splash-1003", "reward-1004", "video-1005"));
        RwAdConstant.gameMainActivityName = MainActivity.class.getName();
        sdk.logoActivityName = LogoActivity.class.getName();
        // A debug build: no wait between two interstitials.
        sdk.getAdSdkConfig().setDebug(true);
        sdk.bNeedMoreGame = true;
        sdk.bNeedExitInsertAd = true;
        DFInitCallback callback = new DFInitCallback() {
            @Override
            public void onInitCompleted() {
                System.out.println("init completed");
            }

            @Override
            public void onInitFail(String reason) {
                System.out.println("init failed: " + reason);
            }
        };
        // All three start-up calls get the same callback, so its lines may print once for each
        // call that reports.
        sdk.mustFirstInit(this, callback);
        sdk.init(this, null, callback);
        sdk.init2(this, null, callback);
    }
}
