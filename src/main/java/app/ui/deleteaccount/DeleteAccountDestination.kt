package app.ui.deleteaccount

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The navigation back stack entry is ignored.
 */
object DeleteAccountDestination {

    // Navigation content that shows the delete-account dialog with its default view model.
    val content: @Composable (NavBackStackEntry) -> Unit = { DeleteAccountScreen() }
}
