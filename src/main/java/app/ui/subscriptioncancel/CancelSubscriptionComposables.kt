package app.ui.subscriptioncancel

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Navigation destination content that shows the cancel-subscription dialog.
 */
object CancelSubscriptionComposables {
    /**
     * Ignores the back stack entry; the view model is resolved through Hilt.
     */
    val screenContent: @Composable (NavBackStackEntry) -> Unit = {
        CancelSubscriptionScreen.Content()
    }
}
