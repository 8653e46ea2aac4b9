// Stand-in for the phone maker's game-center SDK, a sign-in service that no registry serves: only the
// members this library calls.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private static String sAppKey;

    public static void init(String appKey, Context context) {
        sAppKey = appKey;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** Answers on the main looper: onSuccess once init has run with an app key, else onFailure. */
    public void doLogin(Activity activity, final ApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sAppKey == null || sAppKey.isEmpty()) {
                callback.onFailure("game center is not initialised", 1001);
            } else {
                callback.onSuccess("{\"appKey\":\"" + sAppKey + "\"}");
            }
        });
    }

    /** The game center's own exit dialog: confirming calls exitGame. */
    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    /** The more-games page lives in the game center app, which is not here: the call is only noted. */
    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }
}
