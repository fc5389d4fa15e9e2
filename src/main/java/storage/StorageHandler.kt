/*
 * Turns a request error the screen did not handle into a navigation event or a logout. handle
 * matches the error type in order. It either clears the request handler or sends an API-error
 * destination through the navigator, built from DialogArgs. dialogArgs maps the backend's error
 * body to those arguments.
 */
package storage

import apierror.dialog.ApiErrorNavigation
import app.ui.navigation.Navigator
import core.errors.ApiException
import core.errors.NetworkException
import core.errors.UnauthorizedException
import core.request.RequestHandler
import kotlinx.coroutines.CancellationException
import timber.log.Timber
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * What happens to a request error that the screen did not handle itself: the backend's error
 * body (ApiException) opens the API error dialog with its title, message, icon and button; a
 * missing connection opens it with the no-connection text; a 401 logs the user out; anything else
 * opens the dialog with the general error text.
 */
class StorageHandler(
    private val requestHandler: RequestHandler,
    private val navigator: Navigator,
) {
    suspend fun handle(error: Throwable) {
        // when takes the first matching branch, so cancellation is rethrown before any other
        // check, and an error matching several types is handled by the earliest branch.
        when (error) {
            is CancellationException -> throw error
            is UnauthorizedException -> requestHandler.clear()
            is ApiException -> navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(dialogArgs(error), null, false, 6))
            is NetworkException -> navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(messageLocalizationKey = NO_CONNECTION_KEY), null, false, 6))
            else -> {
                // Only errors of an unrecognized kind are logged.
                Timber.e(error)
                navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(messageLocalizationKey = GENERAL_ERROR_KEY), null, false, 6))
            }
        }
    }

    companion object {
        const val NO_CONNECTION_KEY = "alert.no.internet"
        const val GENERAL_ERROR_KEY = "alert.general.error"

        /** The dialog an error body asks for; the backend's code comes back as the dialog's result code. */
        fun dialogArgs(error: ApiException): DialogArgs {
            val body = error.errorResponse
            // The message prefers body.message over body.error, and the general-error key is set
            // only when both are null. Example: message null and error "Bad card" gives message
            // "Bad card" with no key.
            return DialogArgs(
                message = body.message ?: body.error,
                messageLocalizationKey = if (body.message == null && body.error == null) GENERAL_ERROR_KEY else null,
                icon = body.messageIcon,
                title = body.messageTitle,
                buttonText = body.messageButton,
                resultCode = body.code,
            )
        }
    }
}
