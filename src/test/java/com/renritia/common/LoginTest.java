package com.renritia.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

/**
 * Logins that fail, as when the player cancels them; the game center only answers once it is
 * started. Its own JVM, since a login that succeeds holds for the whole process.
 */
public class LoginTest extends GameTest {

    @Test
    public void failedLoginsKeepOneAttemptGoing() {
        MainActivity main = startGame().get();
        recordSessionReady();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        sdk.doLoginSDK(main);
        // Ten seconds on: the failed login is tried again, and so is the attempt that was due then.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        looper.runOneTask();
        looper.runOneTask();
        GameCenterSDK.init("app-key", app);
        idleFor(20);
        assertEquals(Arrays.asList("sessionReady"), events);
    }
}
