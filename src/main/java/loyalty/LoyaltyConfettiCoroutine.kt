/*
 * Shows confetti, waits a second, then navigates through viewModel.analytics to an emoji dialog
 * titled with the given message. It hides the confetti 300 milliseconds after that navigation.
 */
package loyalty

import apierror.dialog.ApiErrorNavigation
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

suspend fun loyaltyConfettiCoroutine(viewModel: LoyaltyViewModel, message: String) {
    viewModel.isConfettiVisible.value = true

    // The pause lets the confetti show before the dialog opens over it.
    delay(1000)

    viewModel.analytics.navigate(ApiErrorNavigation.`buildApiErrorDestination$default`(
        DialogArgs(
            icon = DialogIcon.EmojiDialogIcon(
                text = "🎉"
            ),
            title = message,
            buttonLocalizationKey = "loyalty.congratulations.dialog.thanks"
        ),
        null, false, 6
    ))

    delay(300)

    viewModel.isConfettiVisible.value = false
}
