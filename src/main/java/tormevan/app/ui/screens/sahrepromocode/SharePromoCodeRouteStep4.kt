/*
 * Invocable wrapper that suspends on the view model's email share handler.
 */
package tormevan.app.ui.screens.sahrepromocode

class SharePromoCodeRouteStep4(private val viewModel: SharePromoCodeViewModel) {
    suspend operator fun invoke() {
        viewModel.onShareByEmailClick()
    }
}
