/*
 * Holds one shared destination composable that ignores its back-stack entry and shows
 * IdVerificationInProgressScreen with its default view model.
 */
package app.ui.idverification

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object IdVerificationSingletons {
    val screenComposable: @Composable (NavBackStackEntry) -> Unit =
        { IdVerificationInProgressScreen() }
}
