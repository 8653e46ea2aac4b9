/*
 * Places one floating button at the right edge of the SDK main activity's content, centred
 * vertically, and can remove it again. Tapping the button calls the facade's moreGameClick. The
 * button field stays non-null while the button is attached, so attach does nothing again until
 * detach. Each subclass keeps its own singleton with its own label.
 */
package com.renritia.common.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;

/**
 * A small button over the main activity while it lives; a tap opens the more-games page.
 */
public class FloatingView {
    private static final FloatingView instance = new FloatingView("游戏");
    private final String text;
    private Button button;

    protected FloatingView(String text) {
        this.text = text;
    }

    public static FloatingView get() {
        return instance;
    }

    public void attach() {
        Activity activity = DfGameAdSdk.getInstance().mainActivity;
        // Attaching twice keeps the one button. With no main activity, nothing is added, and a
        // later call can try again.
        if (button != null || activity == null) {
            return;
        }
        button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DfGameAdSdk.getInstance().moreGameClick();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void detach() {
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
            button = null;
        }
    }
}
