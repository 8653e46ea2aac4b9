/*
 * Tests of how the SDK follows the main activity's lifecycle: back press, the more-games button,
 * preparing and dropping ads on create and destroy, the timed insert ad, and the splash shown
 * again after a long absence. The activity controller drives pause, stop, restart and destroy
 * directly, and TimeAdShowController.loopTime is set by hand before a step and read after it to
 * tell whether an insert ad was shown.
 */
package com.renritia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.renritia.common.activity.SplashActivity;
import com.renritia.common.manager.TimeAdShowController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class LifecycleTest extends GameTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // Both flags are set before startGame so the main activity is created with the more-games
        // button and the exit insert ad enabled.
        sdk.bNeedMoreGame = true;
        sdk.bNeedExitInsertAd = true;
        controller = startGame();
        main = controller.get();
    }

    @After
    public void finish() {
        // Tests that destroy the activity themselves must not be destroyed twice.
        if (!main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private Button moreGamesButton() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The button is expected to be the last child added to the content view.
        return (Button) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void backPressShowsTheExitInsertAdThenTheGameCenterExitDialog() {
        TimeAdShowController.loopTime = 100;
        sdk.onBackPress(main);
        idle();
        // A shown insert ad resets the timer, so 100 falling to 0 means the back press showed one.
        assertEquals(0, TimeAdShowController.loopTime);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void moreGamesButtonOpensThePageAndOneInsertAdFollowsTheReturn() {
        assertEquals("更多游戏", moreGamesButton().getText().toString());
        moreGamesButton().performClick();
        // The game center logs the jump under its own tag; the first entry is expected to be it.
        assertEquals("jumpLeisureSubject", ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg);
        controller.pause().stop();
        TimeAdShowController.loopTime = 100;
        // Returning from the page with the timer at 100 is expected to show one insert ad,
        // resetting it to 0, and to clear the jump flag.
        controller.restart().start().resume();
        idle();
        assertEquals(0, TimeAdShowController.loopTime);
        assertFalse(sdk.isOppoJumpMoreGame);
    }

    @Test
    public void mainActivityPreparesAdsOnCreateAndDropsTheButtonOnDestroy() {
        // Prepared: a preload now answers at once.
        sdk.showInsertAd(main, null, true, recorder());
        // No idle is needed: once the activity has prepared an ad, the preload answers
        // synchronously.
        assertEquals(Arrays.asList("loaded"), events);
        Button button = moreGamesButton();
        controller.pause().stop().destroy();
        // The button has been taken out of the view tree with the activity.
        assertNull(button.getParent());
        // The next main activity gets an ad of its own, not the one destroyed with the first.
        events.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        sdk.showInsertAd(main, null, false, recorder());
        idle();
        assertEquals("opened", events.get(0));
    }

    @Test
    public void timedInsertAdRunsOnlyWhileTheMainActivityIsInFront() {
        // Two seconds short of the loop time: paused, five seconds pass with no change; resumed,
        // three seconds are enough to reach the loop time and reset, leaving 0 or 1.
        TimeAdShowController.loopTime = RwAdConstant.AD_LOOP_TIME - 2;
        controller.pause();
        idleFor(5);
        assertEquals(RwAdConstant.AD_LOOP_TIME - 2, TimeAdShowController.loopTime);
        controller.resume();
        idleFor(3);
        assertTrue(TimeAdShowController.loopTime <= 1);
    }

    @Test
    public void splashAdShowsAgainAfterALongStayAway() {
        controller.pause().stop();
        // Staying stopped for the full SPLASH_AD_AGAIN_TIME seconds is expected to make the return
        // start SplashActivity.
        idleFor(RwAdConstant.SPLASH_AD_AGAIN_TIME);
        controller.restart().start().resume();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
