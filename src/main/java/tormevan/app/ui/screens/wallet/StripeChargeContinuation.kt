package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import requests.launchRequest
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.user.User
import px.StripeChargeCoroutine
import wallettasks.StripeChargeErrorHandler
import px.StripeChargeResponseHandler

/**
 * The action is read before being marked pending, since the amount chosen depends on the original
 * action.
 */
internal suspend fun WalletViewModel.runStripeCharge(
    scope: CoroutineScope,
    sourceArg: String,
) {
    val actionType = currentAction()
    Snapshot.withMutableSnapshot {
        updateAction(actionType.toPending())
    }
    val response = walletFlow.filterNotNull().first() as WalletResponse
    // The amount to charge depends on the action that was active when the charge started
    val amount: Long? = when (actionType.ordinal) {
        1 -> (userRepository.userFlow.filterNotNull().first() as User).debt
        3, 5 -> if (useMinimumAmount) response.minimumAmount else response.defaultAmount
        9 -> response.options[selectedOptionIndex].amount
        10 -> enteredAmount.toLong()
        11 -> args.requiredAmount
        else -> -1L
    }
    // A null, zero or negative amount never reaches the charge request; the action returns to None
    // instead.
    if (amount != null && amount > 0L) {
        requestRunner.launchRequest(
            scope = scope,
            coroutine = StripeChargeCoroutine(this, sourceArg, amount, null),
            responseHandler = StripeChargeResponseHandler(this, null),
            errorHandler = StripeChargeErrorHandler(this, null)
        )
    } else {
        Snapshot.withMutableSnapshot {
            updateAction(WalletViewModel.Action.None)
        }
    }
}
