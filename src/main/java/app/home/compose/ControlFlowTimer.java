/*
 * Countdown that rewrites a title state once a second with the seconds left, worded for the
 * header's kind through the Localization helpers. The header is fixed at construction. A timer
 * built for any header other than a reservation or a verification in progress never changes the
 * label.
 */
package app.home.compose;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableState;
import core.data.app.Localization;

public final class ControlFlowTimer extends CountDownTimer {
    public final HeaderStatus flow;
    public final Localization localization;
    public final MutableState<String> remainingLabel;

    public ControlFlowTimer(HeaderStatus flow, Localization localization, MutableState<String> remainingLabel, long millisInFuture) {
        // The tick interval is 1000 ms, matching the per-second label.
        super(millisInFuture, 1000L);
        this.flow = flow;
        this.localization = localization;
        this.remainingLabel = remainingLabel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        HeaderStatus header = this.flow;
        if (header instanceof HeaderStatus.Reservation) {
            // Integer division drops the remainder. For example, 59 999 ms left shows 59, and
            // anything under 1000 ms shows 0.
            this.remainingLabel.setValue(HomeHeaderKt.reservationTitle(this.localization, (int) (millisUntilFinished / (long) 1000)));
        } else if (header instanceof HeaderStatus.VerificationInProgress) {
            this.remainingLabel.setValue(HomeHeaderKt.verificationTitle(this.localization, (int) (millisUntilFinished / (long) 1000)));
        }
    }

    @Override
    public final void onFinish() {
        HeaderStatus header = this.flow;
        if (header instanceof HeaderStatus.Reservation) {
            // The finish call sets the label to exactly 0, whatever value the last tick left.
            this.remainingLabel.setValue(HomeHeaderKt.reservationTitle(this.localization, 0));
        } else if (header instanceof HeaderStatus.VerificationInProgress) {
            this.remainingLabel.setValue(HomeHeaderKt.verificationTitle(this.localization, 0));
        }
    }
}
