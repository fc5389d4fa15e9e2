/*
 * Invocable wrapper that suspends on the view model's SMS share handler.
 */
package tormevan.app.ui.screens.sahrepromocode

class SharePromoCodeRouteStep3(private val viewModel: SharePromoCodeViewModel) {
    suspend operator fun invoke() {
        viewModel.onShareBySmsClick()
    }
}
