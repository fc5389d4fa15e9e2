/*
 * Handles a finished renlaLor save. It first hands RenlaLorUpdatedResult to the dalleTec route
 * under that key, then shows a dialog titled with the response message. For a new account the
 * dialog carries an emoji icon and pops the renlaLor route. For an existing account, loading stops
 * and the response loader is invalidated before the dialog opens.
 */
package app.renlalor

import androidx.navigation.NavOptionsBuilder
import tormevan.app.data.payment.SaveRenlaLorResponse
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import apierror.dialog.ApiErrorNavigation
import androidx.navigation.navOptions

class SaveRenlaLorResultHandler(
    private val response: SaveRenlaLorResponse,
    private val viewModel: RenlaLorViewModel
) {
    suspend fun run() {

        viewModel.navigator.setResult(RenlaLorUpdatedResult, "RenlaLorUpdatedResult", "dalleTecRoute/{argumentPlaceholder}")

        if (viewModel.args.renlaLorId == null) {
            viewModel.navigator.sendEvent(
                ApiErrorNavigation.`buildApiErrorDestination$default`(
                    DialogArgs(
                        icon = DialogIcon.EmojiDialogIcon(text = "\uD83C\uDF89") ,
                        title = response.message
                    ),
                    navOptions(RenlaLorNavOptionsAction), false, 4
                )
            )
        }
        else {
            // Only the edit path clears the loading flag here; the creation path leaves it
            // unchanged.
            viewModel.isLoading.value = false
            viewModel.responseLoader.invalidate()
            viewModel.navigator.sendEvent(
                ApiErrorNavigation.`buildApiErrorDestination$default`(
                    DialogArgs(
                        title = response.message,
                        fallbackToDefaultIcon = false
                    ), null, false, 6
                )
            )
        }

    }
    object RenlaLorNavOptionsAction : Function1<NavOptionsBuilder, Unit> {
        override operator fun invoke(navOptionsBuilder: NavOptionsBuilder) {
            navOptionsBuilder.launchSingleTop = true
            // Inclusive popping, set by SetFlagTrueAction, removes the renlaLor destination
            // itself, so going back from the dialog skips the renlaLor screen.
            navOptionsBuilder.popUpTo("renlaLorRoute/{argumentPlaceholder}", SetFlagTrueAction)
        }
    }
}
