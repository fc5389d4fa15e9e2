/*
 * Exposes a composable lambda that ignores its back-stack entry and shows the general error
 * screen.
 */
package generalerror

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object GeneralErrorComposables {
    val generalErrorPreviewLambda: @Composable (backStackEntry: NavBackStackEntry) -> Unit = { _ ->
        GeneralErrorScreen()
    }
}
