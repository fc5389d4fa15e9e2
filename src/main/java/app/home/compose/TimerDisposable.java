/*
 * Compose effect cleanup that cancels the wrapped ControlFlowTimer on dispose, so its ticks stop
 * writing the label. A null timer is skipped.
 */
package app.home.compose;

import android.os.CountDownTimer;

import androidx.compose.runtime.DisposableEffectResult;

public final class TimerDisposable implements DisposableEffectResult {
    public final ControlFlowTimer timer;

    public TimerDisposable(ControlFlowTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void dispose() {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
