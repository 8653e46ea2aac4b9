// Stand-in for the phone maker's ad SDK, which no registry serves: only the members this library calls.
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * What every stand-in ad shares: it answers on the main looper, as the network SDK does, fails a
 * load when its position id is empty and a show when nothing is loaded, and stops answering once
 * destroyAd has run.
 */
abstract class BaseAd {
    static final int ERROR_NO_POS_ID = 10001;
    static final int ERROR_NOT_READY = 10002;

    interface Failure {
        void onAdFailed(int code, String msg);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private boolean mReady;
    private boolean mDestroyed;

    BaseAd(String posId) {
        mPosId = posId;
    }

    /** Each answer runs in its own turn of the main looper, in order. */
    void answer(Runnable... answers) {
        for (final Runnable answer : answers) {
            mHandler.post(() -> {
                if (!mDestroyed) {
                    answer.run();
                }
            });
        }
    }

    void load(Runnable ready, Failure failure) {
        if (mPosId == null || mPosId.isEmpty()) {
            answer(() -> failure.onAdFailed(ERROR_NO_POS_ID, "position id is empty"));
        } else {
            answer(() -> {
                mReady = true;
                ready.run();
            });
        }
    }

    void show(Failure failure, Runnable... answers) {
        if (!mReady) {
            answer(() -> failure.onAdFailed(ERROR_NOT_READY, "no ad is loaded"));
            return;
        }
        mReady = false;
        answer(answers);
    }

    boolean ready() {
        return mReady;
    }

    public void destroyAd() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
