/*
 * Holds the composable destination content that shows the delete-card dialog for a navigation
 * entry.
 */
package app.deletecard.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object DeleteCardComposableSingletons {
    val deleteCardLambda: @Composable (NavBackStackEntry) -> Unit = {
        DeleteCardDialog()
    }
}
