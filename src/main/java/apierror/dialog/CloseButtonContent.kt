/*
 * A navigation destination whose composable shows ApiErrorDialog, passing the fixed tag
 * "close.button" as the close-button localization key.
 */
package apierror.dialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class CloseButtonContent {
    val closeButtonTag: String = "close.button"

    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        ApiErrorDialog(
            closeButtonTag = closeButtonTag
        )
    }
}
