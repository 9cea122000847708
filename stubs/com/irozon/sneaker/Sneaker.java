// Stand-in for the Sneaker library (com.irozon.sneaker), which no package registry here serves.
// Sneaker.with(activity).setTitle(..).setMessage(..).setDuration(ms).autoHide(bool).setHeight(h)
// .sneak(colorRes) shows a banner at the top of the activity's content view: a vertical
// LinearLayout in the colour sneak() is given, holding a bold title TextView and a message
// TextView in their colours. A new banner replaces the one shown before it on that activity.
// With autoHide the banner removes itself after the duration (3 s unless set).
package com.irozon.sneaker;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Sneaker {

    /** Tag of the banner view in the activity's content view. */
    public static final String TAG = "sneaker";

    private final Activity activity;
    private String title = "";
    private int titleColor = android.R.color.white;
    private String message = "";
    private int messageColor = android.R.color.white;
    private int duration = 3000;
    private boolean autoHide = true;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    /** @param color a colour resource id */
    public Sneaker setTitle(String title, int color) {
        this.title = title;
        this.titleColor = color;
        return this;
    }

    /** @param color a colour resource id */
    public Sneaker setMessage(String message, int color) {
        this.message = message;
        this.messageColor = color;
        return this;
    }

    /** @param duration milliseconds the banner stays when it hides itself */
    public Sneaker setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Sneaker autoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    /** @param height a layout height in pixels, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT */
    public Sneaker setHeight(int height) {
        this.height = height;
        return this;
    }

    /** Shows the banner with the given background colour resource id. */
    public void sneak(int backgroundColor) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View previous = content.findViewWithTag(TAG);
        if (previous != null) {
            content.removeView(previous);
        }
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(padding, padding, padding, padding);
        banner.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(ContextCompat.getColor(activity, titleColor));
        banner.addView(titleView);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(ContextCompat.getColor(activity, messageColor));
        banner.addView(messageView);

        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        if (autoHide) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> content.removeView(banner), duration);
        }
    }
}
