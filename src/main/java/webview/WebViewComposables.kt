/*
 * Hosts the web view screen as an animated navigation destination, ignoring both scope and entry.
 */
package webview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object WebViewComposables {
    val previewLambda = @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
        WebViewScreen()
    }
}
