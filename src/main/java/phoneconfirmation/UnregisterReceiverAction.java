/*
 * Cleanup for a Compose DisposableEffect: when the effect is disposed, it unregisters the
 * SmsRetrieverReceiver taken from the view model from the given context and logs the step.
 */
package phoneconfirmation;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

public final class UnregisterReceiverAction implements DisposableEffectResult {

    public final PhoneConfirmationViewModel viewModel;
    public final Context context;

    public UnregisterReceiverAction(PhoneConfirmationViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void dispose() {
        final SmsRetrieverReceiver receiver = viewModel.getAuthRepository();
        // Context.unregisterReceiver throws IllegalArgumentException if this receiver is not
        // registered on that context.
        context.unregisterReceiver(receiver);
        timber.log.Timber.Forest.d("Unregistered");
    }
}
