package app.home.compose;

import android.os.CountDownTimer;

import composestate.Disposable;

/**
 * Lets the countdown be cancelled through the Disposable interface. A null timer is ignored.
 */
public final class TimerDisposable implements Disposable {
    public final ControlFlowTimer timer;

    public TimerDisposable(ControlFlowTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void cancel() {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
