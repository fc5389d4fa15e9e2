/*
 * Invocable wrapper that suspends on the view model's other-apps share handler.
 */
package tormevan.app.ui.screens.sahrepromocode

class SharePromoCodeRouteStep5(private val viewModel: SharePromoCodeViewModel) {
    suspend operator fun invoke() {
        viewModel.onShareByOtherClick()
    }
}
