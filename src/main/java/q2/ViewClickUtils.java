/*
 * Wraps click listeners so that taps closer than MIN_INTERVAL to the last accepted one are
 * dropped. Also fills a TextView with an optional coloured tag followed by the bottom text.
 */
package q2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Click binding with a guard against double taps, and the book card label.
 */
public class ViewClickUtils {

    /**
     * In milliseconds. A tap exactly 500 ms after the last accepted one passes, because the check
     * is strictly less than.
     */
    private static final long MIN_INTERVAL = 500;

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        // Each call wraps in a new listener with its own lastClick, so the guard holds per
        // binding. lastClick starts at 0, so the first tap always passes.
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClick < MIN_INTERVAL) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }

    /** The special label (highlighted) ahead of the bottom text. */
    public static void showLabel(TextView textView, String bottomText, String specialLabel) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Example: tag "New" and text "Fantasy" give "New · Fantasy" with characters 0 to 3
        // coloured. With no text, the separator is left out.
        if (!TextUtils.isEmpty(specialLabel)) {
            text.append(specialLabel);
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF86725")), 0, specialLabel.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(bottomText)) {
                text.append(" · ");
            }
        }
        if (!TextUtils.isEmpty(bottomText)) {
            text.append(bottomText);
        }
        textView.setText(text);
    }
}
