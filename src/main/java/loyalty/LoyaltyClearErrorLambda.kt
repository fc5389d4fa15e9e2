/*
 * Builds a callback that resets the view model's joinLevelLoading state to null.
 */
package loyalty

import tormevan.app.ui.screens.loyalty.LoyaltyViewModel

fun loyaltyClearError(viewModel: LoyaltyViewModel): () -> Unit {
    return {
        viewModel.joinLevelLoading.value = null
    }
}
