/*
 * Exposes the screen as navigation-destination content and ignores the back stack entry.
 */
package idverification

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val themePreviewContent: @Composable (NavBackStackEntry) -> Unit = {
    IdVerificationRequiredScreen()
}
