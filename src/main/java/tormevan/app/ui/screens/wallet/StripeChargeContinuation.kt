/*
 * Charges through Stripe for whichever wallet action is current: it switches that state to its
 * pending form, waits for the first non-null wallet response, derives the amount from the original
 * action's ordinal, and passes a positive amount to DataLoader with Stripe success and error
 * handlers; otherwise it resets the state to None.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import storage.DataLoader
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.user.User
import px.StripeChargeCoroutine
import wallettasks.StripeChargeErrorHandler
import px.StripeChargeResponseHandler

internal suspend fun WalletViewModel.runStripeCharge(
    scope: CoroutineScope,
    sourceArg: String,
) {
    // Captured before the pending switch so the ordinal below still names the action that started
    // the charge.
    val actionType = getState()
    Snapshot.withMutableSnapshot {
        setState(actionType.toPending())
    }
    val response = wallet.filterNotNull().first() as WalletResponse
    // The amount to charge depends on the action that was active when the charge started
    val amount: Long? = when (actionType.ordinal) {
        1 -> (userRepository.userFlow.filterNotNull().first() as User).debt
        3, 5 -> if (useMinimumAmount) response.googlePaySaveCardAmount else response.stripeSaveCardAmount
        9 -> response.topUpOptions[selectedOptionIndex].value.toLong()
        10 -> enteredAmount.toLong()
        11 -> args.requiredAmount
        else -> -1L
    }
    // Null, zero or negative amounts, such as the -1 used for other ordinals or an unset
    // requiredAmount, skip the charge and reset the state.
    if (amount != null && amount > 0L) {
        DataLoader.load(
            loader,
            scope = scope,
            load = StripeChargeCoroutine(this, sourceArg, amount)::run,
            onSuccess = { StripeChargeResponseHandler(it, this).run() },
            onError = StripeChargeErrorHandler(this)
        )
    } else {
        Snapshot.withMutableSnapshot {
            setState(WalletViewModel.UiState.None)
        }
    }
}
