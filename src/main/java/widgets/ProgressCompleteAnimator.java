/*
 * Finishes a progress bar's running animation. It cancels the current one, then plays a chained
 * sequence that fills the bar, fades it out, resets it and shows it again. The runnable reads and
 * writes the bar's fields a, b and e directly. When a is null it only clears e and returns.
 */
package widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import zendesk.commonui.AlmostRealProgressBar;

public final class ProgressCompleteAnimator implements Runnable {
    public final long $delayMillis;
    public final AlmostRealProgressBar $this_animateCompletion;

    public ProgressCompleteAnimator(AlmostRealProgressBar almostRealProgressBar) {
        this.$this_animateCompletion = almostRealProgressBar;
        this.$delayMillis = 300L;
    }

    @Override
    public final void run() {
        ObjectAnimator obhjectAnimatorIncrease;
        final AlmostRealProgressBar almostRealProgressBar = this.$this_animateCompletion;
        almostRealProgressBar.e = null;
        final AlmostRealProgressBar.b_2 runningAnimation = almostRealProgressBar.a;
        // Because a is cleared below, a second run finds it null and returns, so one running
        // animation gets at most one completion sequence.
        if (runningAnimation == null) {
            return;
        }
        runningAnimation.a.cancel();
        almostRealProgressBar.a = null;
        int progress = almostRealProgressBar.getProgress();
        final long delayMillis = this.$delayMillis;
        // Fill the bar and fade it out, then reset it to zero and make it visible again.
        obhjectAnimatorIncrease = almostRealProgressBar.b(progress, 100, delayMillis);
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 1.0f, 0.0f);
        objectAnimatorOfFloat.setDuration(100L);
        ObjectAnimator objectAnimatorIncrease2 = almostRealProgressBar.b(100, 0, 0L);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 0.0f, 1.0f);
        objectAnimatorOfFloat2.setDuration(0L);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder animatorSetBuilderPlay = animatorSet.play(obhjectAnimatorIncrease);
        animatorSetBuilderPlay.before(objectAnimatorOfFloat);
        AnimatorSet animatorSet2 = new AnimatorSet();
        AnimatorSet.Builder animatorSetBuilderPlay2 = animatorSet2.play(objectAnimatorIncrease2);
        animatorSetBuilderPlay2.before(objectAnimatorOfFloat2);
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setDuration(delayMillis);
        AnimatorSet.Builder animatorSetBuilderPlay3 = animatorSet3.play(animatorSet);
        // The fill-and-fade set finishes before the reset-and-show set starts, so the bar drops
        // back to 0 only after it has faded out.
        animatorSetBuilderPlay3.before(animatorSet2);
        AlmostRealProgressBar.b_2 completionAnimation = new AlmostRealProgressBar.b_2(animatorSet3);
        // The sequence is kept in b, not a, so a stays null after this run.
        almostRealProgressBar.b = completionAnimation;
        completionAnimation.a.start();
    }
}
