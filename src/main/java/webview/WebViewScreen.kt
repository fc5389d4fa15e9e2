/*
 * Shows a page inside a white full-screen surface with a header bar above the web view. The screen
 * reads title and link from the view model's arguments, and its back action pops the web view
 * route; it also sets the status and navigation bar styles.
 */
package webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.applyNavigationBarStyle
import app.ui.base.applyStatusBarStyle
import app.ui.components.HeaderBar
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.webview.WebViewViewModel
import androidx.compose.ui.graphics.Color
import app.ui.webview.AtomWebView

@Composable
fun WebViewScreen(viewModel: WebViewViewModel = hiltViewModel()) {
    // Throws if the view model holds no arguments, so this screen must be opened with them.
    val args = viewModel.args!!
    WebViewContent(
        title = args.title,
        url = args.link,
        onBack = {
            viewModel.dispatcher.navigate(
                NavigationEvent.PopBackStackUpTo(
                    route = "webViewRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
    )

    // Transparent status bar and white navigation bar, matching the white surface; the true flag
    // is passed to both style helpers.
    applyStatusBarStyle(Color.Transparent, true)
    applyNavigationBarStyle(Color.White, true)
}

@Composable
fun WebViewContent(
    title: String,
    url: String,
    onBack: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // Header first, then the web view below it, both aligned to the top start.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderBar(
                title = title,
                onBack = onBack,
            )

            AtomWebView(
                url = url,
            )
        }
    }
}
