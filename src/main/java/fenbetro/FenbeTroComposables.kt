/*
 * Renders the FenbeTro screen as a navigation destination body, ignoring the back-stack entry.
 */
package fenbetro

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object FenbeTroComposables {
    val previewLambda = @Composable { _: NavBackStackEntry ->
        FenbeTroScreen()
    }
}
