package dialog

import apierror.dialog.ApiErrorNavigation
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Tells the rider that the loyalty level they had joined is finished: the backend's
 * level-finished message in the app's message dialog (apiErrorRoute).
 */
fun LoyaltyViewModel.showLevelFinishedDialog(message: String) {
    analytics.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message), null, false, 6))
}
