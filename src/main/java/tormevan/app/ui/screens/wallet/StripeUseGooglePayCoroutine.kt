/*
 * Starts a Stripe Google Pay payment, or, for screen-state ordinals 3 and 5, opens the
 * save-card-cost screen instead. It flags Google Pay as in progress, waits for a non-null wallet
 * contract, then picks the amount by ordinal.
 */
package tormevan.app.ui.screens.wallet

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import fenbetro.buildRoute
import tormevan.app.ui.screens.fenbetro.FenbeTroArgs

internal suspend fun stripeUseGooglePayCoroutine(viewModel: WalletViewModel) {
    viewModel.isGooglePayInProgress = true

    val contract = viewModel.wallet.filterNotNull().first()

    val ordinal = viewModel.screenState.ordinal
    val args = viewModel.args
    if (ordinal != 3 && ordinal != 5) {
        val baseAmount: Number = when (viewModel.screenState.ordinal) {
            // Needs userState to hold a value; a null debt charges 0.
            1 -> viewModel.userState.value!!.debt ?: 0
            3, 5 -> 0
            // Charges the value of the option at selectedOptionIndex, which must be a valid index
            // into topUpOptions.
            9 -> contract.topUpOptions[viewModel.selectedOptionIndex].value
            11 -> args.requiredAmount
            else -> 0
        }
        viewModel.stripeManager.launchGooglePay(baseAmount.toLong())
    } else {
        // Screen states 3 and 5 open the save-card-cost screen instead of paying
        val fenbeTroArgs = FenbeTroArgs(
            contract.googlePaySaveCardAmount,
            contract.googlePaySaveCardAmountFormatted,
            null,
            "STRIPE",
            if (args.isNeedAddCard) "walletRoute/{argumentPlaceholder}" else null
        )
        viewModel.navigator.sendEvent(buildRoute(fenbeTroArgs))
    }
}
