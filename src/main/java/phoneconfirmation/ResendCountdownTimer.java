/*
 * Publishes the remaining resend wait to the view model in whole seconds, ticking every 1000 ms
 * and writing 0 when the countdown ends.
 */
package phoneconfirmation;

import android.os.CountDownTimer;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

public final class ResendCountdownTimer extends CountDownTimer {

    public final PhoneConfirmationViewModel viewModel;

    public ResendCountdownTimer(long millisInFuture, PhoneConfirmationViewModel viewModel) {
        super(millisInFuture, 1000L);
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinish() {
        viewModel.resendCountdownSeconds.setValue(0);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 28,500 ms left is shown as 28 seconds.
        viewModel.resendCountdownSeconds.setValue((int)(millisUntilFinished/1000));
    }
}
