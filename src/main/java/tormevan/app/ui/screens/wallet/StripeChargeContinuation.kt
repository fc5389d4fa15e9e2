package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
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
    val response = b_2.v(walletFlow.filterNotNull()) as WalletResponse
    // The amount to charge depends on the action that was active when the charge started
    val amount: Long? = when (actionType.ordinal) {
        1 -> (b_2.v(userRepository.userFlow.filterNotNull()) as User).debt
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
