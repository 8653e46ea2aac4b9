/*
 * Reports how SDK start-up ended: completed, or failed with a reason.
 */
package com.renritia.common.callback;

public interface DFInitCallback {
    void onInitCompleted();

    void onInitFail(String reason);
}
