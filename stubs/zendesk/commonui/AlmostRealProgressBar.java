package zendesk.commonui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Zendesk's zendesk.commonui.AlmostRealProgressBar (Zendesk UI SDK, not served by any
 * registry). Only the members that widgets.ProgressCompleteAnimator uses, under their obfuscated
 * names: the running and the completion animation, the pending completion runnable, and the
 * progress animator factory.
 */
public class AlmostRealProgressBar extends ProgressBar {

    /** Animation that currently drives the progress, or null. */
    public b_2 a;

    /** Completion animation started by ProgressCompleteAnimator, or null. */
    public b_2 b;

    /** Completion runnable waiting to run, or null. */
    public Runnable e;

    public AlmostRealProgressBar(Context context) {
        super(context);
    }

    public AlmostRealProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animates the progress from {@code from} to {@code to} over {@code durationMillis}. */
    public ObjectAnimator b(int from, int to, long durationMillis) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", from, to);
        animator.setDuration(durationMillis);
        return animator;
    }

    /** Holds one running animation. */
    public static final class b_2 {
        public final Animator a;

        public b_2(Animator animator) {
            this.a = animator;
        }
    }
}
