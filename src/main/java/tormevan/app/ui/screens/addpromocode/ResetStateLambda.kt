package tormevan.app.ui.screens.addpromocode

import promocode.PromoCodeRedeemedDialogData
import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel.AddPromoCodeViewState

// Hides the redeemed dialog by replacing its data with an empty one; the loading flag is left as is
object ResetStateLambda : (AddPromoCodeViewState) -> AddPromoCodeViewState {
    /**
     * Copying the current state keeps every other field unchanged, so applying this when the
     * dialog is already hidden returns an equivalent state.
     */
    override fun invoke(currentState: AddPromoCodeViewState): AddPromoCodeViewState =
        currentState.copy(
            promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(),
        )
}
