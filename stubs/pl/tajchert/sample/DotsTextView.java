/*
 * Stand-in for the WaitingDots DotsTextView (pl.tajchert.sample), which no registry serves.
 * A TextView whose text gets one, two, three trailing dots in turn while it plays.
 */
package pl.tajchert.sample;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsTextView extends TextView {

    private static final long STEP_MILLIS = 300;

    private String prefix = "";
    private int dots;
    private boolean playing;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = (dots + 1) % 4;
            setText(prefix + "...".substring(0, dots));
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** start(): plays the dots after the current text (without the dots it already ends in). */
    public void e() {
        if (playing) {
            return;
        }
        playing = true;
        String current = getText().toString();
        int end = current.length();
        while (end > 0 && current.charAt(end - 1) == '.') {
            end--;
        }
        prefix = current.substring(0, end);
        dots = 0;
        removeCallbacks(step);
        post(step);
    }

    /** stop(): stops and leaves the text with all three dots. */
    public void f() {
        if (!playing) {
            return;
        }
        playing = false;
        removeCallbacks(step);
        setText(prefix + "...");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(step);
            post(step);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
