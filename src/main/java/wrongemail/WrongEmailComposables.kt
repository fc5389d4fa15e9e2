/*
 * Exposes a composable lambda that ignores its back-stack entry and shows the wrong-email screen.
 */
package wrongemail

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object WrongEmailComposables {
    val wrongEmailPreviewLambda: @Composable (backStackEntry: NavBackStackEntry) -> Unit = { _ ->
        WrongEmailScreen()
    }
}
