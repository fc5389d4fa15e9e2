package app.rental.ui

import core.errors.ApiException
import apierror.dialog.ApiErrorNavigation
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Catches a `rental_ended` [ApiException] coming back from the start-rental call.
 * When detected it surfaces the API error dialog with the message (if any)
 * and resets the rental state.
 *
 * @return `true` when the throwable was handled by this function.
 */
fun RentalHomeViewModel.handleRentalEnded(error: Throwable): Boolean {
    // Only API errors carrying the rental_ended code are handled; any other throwable is left for
    // the caller.
    if (error !is ApiException) return false
    if (error.errorResponse.error != "rental_ended") return false

    // The dialog is skipped for an empty message, but the state is reset either way.
    if (!error.message.isNullOrEmpty()) {
        navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = error.message), null, false, 6))
    }

    clearRental()
    return true
}
