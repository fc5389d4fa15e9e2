package apierror.dialog

import androidx.compose.runtime.Composable
import navigation.BackStackEntry

/**
 * Shows ApiErrorDialog using "close.button" as the close label key.
 */
class CloseButtonContent {
    val closeButtonTag: String = "close.button"

    @Composable
    operator fun invoke(
        backStackEntry: BackStackEntry
    ) {
        ApiErrorDialog(
            closeButtonTag = closeButtonTag
        )
    }
}
