/*
 * Drives the example game under Robolectric, with no device. The test writes Umeng meta-data into
 * the package's manifest data, attaches and creates ExampleGameApp by hand, and starts
 * LogoActivity. Time then passes through run(seconds), which starts each activity the code asked
 * for and keeps the MainActivity one in main. Each Button in main's layout is clicked in turn,
 * then Back is pressed, with a few seconds of looper time after each. Everything is reported on
 * standard out, and the test asserts nothing.
 */
package com.renritia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Plays Android's part for the example game under Robolectric: starts its Application and its
 * logo activity, follows it to the main activity, presses each of its buttons and Back, and
 * prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    /**
     * Robolectric's own application, whose package manager and started-activity queue are read;
     * the game's Application is a separate object attached to this one's base context.
     */
    private final Application host = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * How many GameCenterSDK log entries have been printed so far, so that each pass of run prints
     * only the new ones.
     */
    private int gameCenterLogsShown = 0;

    @Test
    public void run() {
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_APPKEY", "example-umeng-key");
        metaData.putString("UMENG_CHANNEL", "example");
        // The meta-data must be in place before onCreate, so that manifest reads such as
        // IAdSdk.getMetaDataString find the Umeng keys.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData = metaData;

        ExampleGameApp game = new ExampleGameApp();
        // The game's Application needs a base context before its onCreate can use one.
        shadowOf(game).callAttach(host.getBaseContext());
        game.onCreate();
        start(new Intent(host, LogoActivity.class));
        // This gives the logo activity time to start MainActivity and run time to pick that up and
        // set main, which the layout lookup below needs.
        run(6);

        // The first child of content is MainActivity's vertical LinearLayout; the banner
        // FrameLayout in it fails the instanceof check, and views added to content directly are
        // not among these children.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button) {
                Button button = (Button) buttons.getChildAt(i);
                System.out.println("> " + button.getText());
                button.performClick();
                // Three seconds after each click lets posted work, newly started activities and
                // dialogs show up before the next click.
                run(3);
            }
        }
        System.out.println("> Back");
        // Called directly, so only MainActivity's override runs.
        main.onBackPressed();
        run(3);
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the code in its onResume
        // has run when get() returns.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        System.out.println("activity started: " + activity.getClass().getSimpleName());
        if (activity instanceof MainActivity) {
            main = (MainActivity) activity;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class comes from the intent's component, so each started intent is expected to
            // name its activity class explicitly.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper run for that many seconds, starting each activity that is asked for
     * and telling of what the game center was asked and of each dialog that shows, which is then
     * cancelled.
     */
    private void run(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Moves the clock on by one second and runs whatever is due on the main looper in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Drains the queue of started activities; a new activity may start another, and the
            // idle after each lets its posted work run before the next intent is taken.
            for (Intent intent = shadowOf(host).getNextStartedActivity(); intent != null; intent = shadowOf(host).getNextStartedActivity()) {
                start(intent);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<ShadowLog.LogItem> gameCenterLogs = ShadowLog.getLogsForTag("GameCenterSDK");
            for (; gameCenterLogsShown < gameCenterLogs.size(); gameCenterLogsShown++) {
                System.out.println("game center: " + gameCenterLogs.get(gameCenterLogsShown).msg);
            }
            // Only the latest dialog is checked, once per second. Pressing the negative button
            // keeps the runner alive, since in AdsexitDialog the positive button ends the process.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView message = dialog.findViewById(android.R.id.message);
                System.out.println("dialog shown: " + message.getText() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                        + " / " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
