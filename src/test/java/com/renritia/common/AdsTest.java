/*
 * Robolectric tests of the ad requests a game makes: banner, insert, full-video, reward and splash
 * ads, plus the exit dialog's banner. Each test starts the game with ads allowed, then records
 * every callback into the shared events list. The ad classes post their answers to the main
 * looper, so each test drains it with idle or idleFor before asserting the exact order of those
 * events.
 */
package com.renritia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.renritia.common.activity.InteractionActivity;
import com.renritia.common.activity.SplashActivity;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.SplashCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AdsTest extends GameTest {
    private MainActivity main;

    @Before
    public void start() {
        // Set before startGame so anything the start-up does already sees ads as allowed.
        sdk.isCanShowAds = true;
        // Insert ads show over the main activity here; only the own-activity test turns this back
        // on.
        RwAdConstant.bUseInteractionActivity = false;
        // startGame clears events, so each test compares only the callbacks of its own requests.
        main = startGame().get();
    }

    private final SplashCallback splashCallback = new SplashCallback() {
        @Override
        public void gotoMain() {
            events.add("gotoMain");
        }
    };

    @Test
    public void bannerIsAddedToTheContainerAndRemoved() throws InterruptedException {
        final FrameLayout container = new FrameLayout(main);
        main.setContentView(container);
        final BannerAdCallback callback = new BannerAdCallback() {
            @Override
            public void showView(View view) {
                events.add("showView");
            }

            @Override
            public void removeAllView() {
                events.add("removeAllView");
            }
        };
        // The banner's ready and show answers are posted, so the container stays empty until the
        // looper is idled.
        sdk.showBannerAd(main, null, container, callback, 0, 0);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("showView"), events);
        // A refresh from the game's own thread replaces the first banner with one that shows.
        Thread gameThread = new Thread(() -> sdk.showBannerAd(main, null, container, callback, 0, 0));
        // Joining before idling makes sure everything the game-thread call posted is already
        // queued when the looper runs.
        gameThread.start();
        gameThread.join();
        idle();
        assertEquals(Arrays.asList("showView", "showView"), events);
        // The container is expected to lose the banner view only after the posted hide has run.
        sdk.hideBannerAd(null);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void insertAdIsPreloadedThenShown() {
        // The preload call is expected to report only "loaded"; the second call shows that ad
        // without loading again.
        sdk.showInsertAd(main, null, true, recorder());
        idle();
        sdk.showInsertAd(main, null, false, recorder());
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "rewardVerify", "rewarded", "closed"), events);
        // The interstitial counter is expected to read 1 after this single shown ad.
        assertEquals(1, sdk.getAdSdkConfig().getInterstitialAdTime());
    }

    @Test
    public void insertAdSoonAfterTheLastIsRefused() {
        // GameTest's setup turns debug on; with it off, the second request, made with no clock
        // advance, is expected to end with only onTimetooShort.
        sdk.getAdSdkConfig().setDebug(false);
        sdk.showInsertAd(main, null, false, recorder());
        idle();
        // Cleared so the assertion sees only the second request's answer.
        events.clear();
        sdk.showInsertAd(main, null, false, recorder());
        idle();
        assertEquals(Arrays.asList("tooShort"), events);
    }

    @Test
    public void everyFifthInsertAdIsTheVideo() {
        // With no full-video code, the video turn fails where the plain interstitial shows.
        sdk.adSdkConfig.setAdParam(RwAdConstant.AdSdkType,
                new AdParam("app-id", "app-key", "Game", "banner", "interaction", "splash-code", "reward", ""));
        // Seeding the counter at 3 puts the full-video turn next: the plain interstitial opens,
        // then the video ad, having an empty code, fails its load with "position id is empty".
        sdk.getAdSdkConfig().setInterstitialAdTime(3);
        sdk.showInsertAd(main, null, false, recorder());
        idle();
        assertEquals("opened", events.get(0));
        events.clear();
        sdk.showFullVideoAd(main, null, false, recorder());
        idle();
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void insertAdInItsOwnActivityClosesWithTheAd() {
        // In this mode the request starts InteractionActivity instead of showing the ad over the
        // main activity.
        RwAdConstant.bUseInteractionActivity = true;
        sdk.showInsertAd(main, null, false, recorder());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InteractionActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started activities, so the test builds this one from the
        // captured intent itself.
        InteractionActivity activity = Robolectric.buildActivity(InteractionActivity.class, started).setup().get();
        idle();
        assertEquals(Arrays.asList("opened", "rewardVerify", "rewarded", "closed"), events);
        // The activity is expected to finish once the ad has closed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardAdRewardsThenCloses() {
        sdk.showRewardAd(main, null, false, recorder());
        // idleFor advances the looper clock two seconds, so delayed tasks due by then run too; the
        // expected order has "rewarded" after "closed".
        idleFor(2);
        assertEquals(Arrays.asList("loaded", "opened", "rewardVerify", "closed", "rewarded"), events);
    }

    @Test
    public void rewardAdOnTheInteractionCodeIsAnInsertAd() {
        // With the reward code equal to the interaction code, the reward request is expected to be
        // served as an insert ad: no "loaded" and the interstitial counter at 1.
        setCodes("same", "same", "splash-code");
        sdk.showRewardAd(main, null, false, recorder());
        idleFor(2);
        assertEquals(Arrays.asList("opened", "rewardVerify", "rewarded", "closed"), events);
        assertEquals(1, sdk.getAdSdkConfig().getInterstitialAdTime());
    }

    @Test
    public void withAdsOffRewardAdOnlyTellsThePlayer() {
        sdk.isCanShowAds = false;
        sdk.showRewardAd(main, null, false, recorder());
        idle();
        // The player only gets this toast; no listener method is called.
        assertEquals("没有广告，无法观看", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void splashActivityShowsTheSplashAndCloses() {
        // The splash code is non-empty, so the splash ad loads, shows and is dismissed, after
        // which the activity should finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(RwAdConstant.isShowSplashADSuccess);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedSplashGoesToMain() {
        // An empty splash code makes the splash ad's load fail at once, which is expected to lead
        // straight to gotoMain.
        setCodes("interaction", "reward", "");
        sdk.showSplashAd(main, null, new FrameLayout(main), splashCallback);
        idle();
        assertEquals(Arrays.asList("gotoMain"), events);
    }

    @Test
    public void withAdsOffSplashGoesToMain() {
        sdk.isCanShowAds = false;
        sdk.showSplashAd(main, null, new FrameLayout(main), splashCallback);
        idle();
        // With ads off no dialog of any kind is expected before gotoMain.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("gotoMain"), events);
    }

    @Test
    public void exitDialogShowsABannerUntilCancelled() {
        sdk.showExitDialog();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the slot the banner goes into.
        FrameLayout bannerSlot = (FrameLayout) shadowOf(dialog).getView();
        assertTrue(sdk.mIsShowAdsExit);
        assertEquals(1, bannerSlot.getChildCount());
        // Cancelling is expected to clear the flag and take the banner out of its slot.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(sdk.mIsShowAdsExit);
        assertEquals(0, bannerSlot.getChildCount());
    }
}
