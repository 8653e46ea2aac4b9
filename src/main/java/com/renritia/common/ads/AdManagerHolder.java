/*
 * Routes the game's ad, login and exit requests to one ad helper per ad type (banner,
 * interstitial, reward video, splash) and to the game center and ad SDKs, as a single shared
 * instance. init starts the ad SDK with the configured app id and reports the result to the given
 * callback. Once the user agrees, the main activity starts login, possibly after a delay, while
 * any other activity initializes the game center and signals session ready after 5 seconds. Login
 * keeps retrying until a static flag records success, and success notifies the registered
 * UserAgreeCallback. Exit may show an interstitial, then leaves finishing the process to the game
 * center's exit flow.
 */
package com.renritia.common.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.activity.SplashActivity;
import com.renritia.common.ads.impl.BannerAdImpl;
import com.renritia.common.ads.impl.InteractionExpressAdImpl;
import com.renritia.common.ads.impl.RewardVideoImpl;
import com.renritia.common.ads.impl.SplashAdImpl;
import com.renritia.common.base.IAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;
import com.renritia.common.callback.UserAgreeCallback;

import java.util.HashMap;
import java.util.Map;

public class AdManagerHolder extends IAdSdk {
    /**
     * One banner helper serves every banner request, so each show replaces the banner shown before
     * it.
     */
    BannerAdImpl bannerAd = new BannerAdImpl();
    Map<Integer, BannerAdImpl> bannerAdMap = new HashMap<Integer, BannerAdImpl>();
    InteractionExpressAdImpl interactionExpressAd = new InteractionExpressAdImpl();
    RewardVideoImpl rewardVideo = new RewardVideoImpl();
    SplashAdImpl splashAd = new SplashAdImpl();
    /**
     * Static, so every caller shares it, and nothing in this class resets it; once true,
     * doLoginSDK returns at once and the retry chain ends.
     */
    private static boolean isLoginSuccess = false;//用户是否已登录
    /**
     * Holds the one pending login retry, so that a failure's retry replaces it and no second chain
     * starts.
     */
    private final Handler loginRetryHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by registerUserAgreedCallBack; each use checks for null, so a signal that fires
     * before registration reaches no one.
     */
    UserAgreeCallback userAgreeCallback = null;

    /**
     * The instance is built when this nested class is first used, on the first getInstance call,
     * and the JVM's class initialization yields exactly one.
     */
    public static class XMSingletonHolder {
        public static final AdManagerHolder instance = new AdManagerHolder();
    }

    public static AdManagerHolder getInstance() {
        return XMSingletonHolder.instance;
    }

    @Override
    public void hideBannerAd(Map<String, Object> map) {
        bannerAd.hideBannerAd(map);
    }

    @Override
    public void init(Context context, Map<String, Object> map, final DFInitCallback initCallback) {
        // initCallback must be non-null, since both the success and the failure branch call it.
        InitParams params = new InitParams.Builder()
                .setDebug(DfGameAdSdk.getInstance().getAdSdkConfig().getDebug())
                .build();
        MobAdManager.getInstance().init(context, DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getApp_id(), params, new IInitListener() {
            @Override
            public void onSuccess() { // 初始化成功
                initCallback.onInitCompleted();
            }

            @Override
            public void onFailed(String reason) { // 初始化失败
                initCallback.onInitFail(reason);
            }
        });

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void requestPermissionIfNecessary(Context context) {

    }

    @Override
    public void onRestart(Activity activity) {

    }


    @Override
    public void onUserAgreed(final Activity activity) {
        // Matched by fully qualified class name against the configured main activity name.
        if (activity.getClass().getName().equals(DfGameAdSdk.getInstance().getMainActivityName())) {
            // When the health notice comes before login, login waits half the configured delay,
            // e.g. 3000 ms gives 1500 ms; new Handler() binds to the calling thread's Looper, so
            // the caller needs one, such as the UI thread.
            if (RwAdConstant.isAfterJianKangToLogin) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doLoginSDK(activity);
                    }
                }, RwAdConstant.jiankangAfterGameDelaytime / 2);
            } else {
                doLoginSDK(activity);
            }
        } else{
            // Any other activity initializes the game center with the app key and the Application
            // and does not log in here.
            GameCenterSDK.init(DfGameAdSdk.getInstance().getAdSdkConfig().getAdParam().getApp_key(), activity.getApplication());
            /*************延迟5秒后通知会话就绪********************************/
            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (userAgreeCallback != null) {
                        userAgreeCallback.onSessionReady();
                    }
                }
            }, 5000);
        }
        // The base class handling runs after either branch, while the posted tasks are still
        // pending.
        super.onUserAgreed(activity);
    }

    @Override
    public void doLoginSDK(final Activity activity) {
        if (isLoginSuccess){
            return;
        }
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                isLoginSuccess = true;
                // The splash activity for an exit ad starts only if no splash ad has shown
                // successfully yet.
                if (!RwAdConstant.isShowSplashADSuccess) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SplashActivity.startForExitAd(activity);
                        }
                    });
                }
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setJianKangClose();
                    }
                }, 1000);
                // Notified right away, before the one-second task above has run.
                if (userAgreeCallback != null) {
                    userAgreeCallback.onSessionReady();
                }
            }

            @Override
            public void onFailure(String s, int i) {
                // A failure retries at once on the UI thread, and that call also moves the pending
                // 10 second retry.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doLoginSDK(activity);
                    }
                });
            }
        });
        // Every call moves the one pending attempt to 10 seconds on, whatever the result. The chain
        // stops only once isLoginSuccess is true.
        loginRetryHandler.removeCallbacksAndMessages(null);
        loginRetryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doLoginSDK(activity);
            }
        }, 10000);
    }

    @Override
    public void onTerminate(Context context) {

    }

    @Override
    public void registerUserAgreedCallBack(UserAgreeCallback userAgreeCallback) {
        this.userAgreeCallback = userAgreeCallback;
    }

    public void prepareAllAd(Activity activity, Map<String, Object> map) {
        // Only the interstitial is preloaded; the other ad types load when shown. The preload goes
        // through show, which sets the activity and position id that load needs; with a listener,
        // the ad is kept when ready rather than shown.
        interactionExpressAd.show(activity, map, true, new CommonAdListener() {
        });
    }

    @Override
    public void showBannerAd(Activity activity, Map<String, Object> map, FrameLayout frameLayout, BannerAdCallback bannerAdCallback, int width, int height) {
        // While no exit ad is showing, a null frame falls back to the last remembered container,
        // and a given frame becomes the one remembered.
        if (!RwAdConstant.iAdSdk.mIsShowAdsExit){
            if (frameLayout == null) {
                frameLayout = bannerframelayout;
            } else {
                bannerframelayout = frameLayout;
            }
        }
        // With no container given or remembered, nothing is shown.
        if (frameLayout == null) {
            return;
        }
        bannerAd.show(activity, map, frameLayout, bannerAdCallback, width, height);
    }

    @Override
    public void showInsertAd(Activity activity, Map<String, Object> map, boolean isPreload, CommonAdListener adListener) {
        interactionExpressAd.show(activity, map, isPreload, adListener);
    }

    @Override
    public void showFullVideoAd(Activity activity, Map<String, Object> map, boolean isPreload, CommonAdListener commonAdListener) {

    }

    @Override
    public void showRewardAd(Activity activity, Map<String, Object> map, boolean isPreload, CommonAdListener adListener) {
        rewardVideo.show(activity, map, isPreload, adListener);
    }

    @Override
    public void showSplashAd(Activity activity, Map<String, Object> map, FrameLayout frameLayout, SplashCallback splashCallback) {
        splashAd.show(activity, map, frameLayout, splashCallback);
    }

    @Override
    public void onExit(final Activity activity) {
        // The exit interstitial is shown only when this build has ads and the exit-ad flag is set,
        // with an empty map, no preload and no listener.
        if (!DfGameAdSdk.getInstance().versionNoads && DfGameAdSdk.getInstance().bNeedExitInsertAd) {
            DfGameAdSdk.getInstance().showInsertAd(activity, new HashMap<String, Object>(), false, null);
        }
        // Only the game center's exitGame callback finishes the activity and ends the process with
        // System.exit(0).
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                activity.finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void moreGameClick() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
        DfGameAdSdk.getInstance().isOppoJumpMoreGame = true;
    }
}
