/*
 * An extension on the loyalty view model that builds dialog arguments and sends them on as a
 * destination.
 */
package dialog

import apierror.dialog.ApiErrorNavigation
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Opens the loyalty "level finished" dialog: the server's message under a party emoji with the
 * thanks button (the same dialog the loyalty confetti leads to).
 */
fun LoyaltyViewModel.showLevelFinishedDialog(message: String) {
    // The message becomes the title, and the button text is looked up by its localization key. The
    // destination is passed to the model's analytics.sendEvent.
    analytics.sendEvent(
        ApiErrorNavigation.`buildApiErrorDestination$default`(
            DialogArgs(
                icon = DialogIcon.EmojiDialogIcon(text = "🎉"),
                title = message,
                buttonLocalizationKey = "loyalty.congratulations.dialog.thanks"
            ),
            null, false, 6
        )
    )
}
