/*
 * A timer that ticks once a second with no practical end and writes a formatted elapsed time into
 * a Compose state on every tick.
 */
package app.sharing.coroutines;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableState;
import dm.DurationFormat;

public final class RideCountdownTimer extends CountDownTimer {
    public final long endMillis;
    public final MutableState<String> remainingText;

    public RideCountdownTimer(long endMillis, MutableState<String> remainingText) {
        // Long.MAX_VALUE as the length keeps the timer ticking until it is cancelled, and onFinish
        // does nothing.
        super(Long.MAX_VALUE, 1000L);
        this.endMillis = endMillis;
        this.remainingText = remainingText;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Counts up: time elapsed since the timer started plus the initial offset, in seconds
        int elapsedSeconds = (int) ((Long.MAX_VALUE - millisUntilFinished + this.endMillis) / 1000);
        this.remainingText.setValue(DurationFormat.formatSeconds(elapsedSeconds));
    }

    @Override
    public final void onFinish() {
    }
}
