/*
 * Stacks a HeaderBar, a colored header band and a scrolling column, with back presses going to
 * onClick.
 */
package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A screen under a back-arrow title bar ([HeaderBar]: [title], [onClick] on back), a [headerColor]
 * band holding [headerContent], then [content] scrolled by [scrollState] (the vehicle pricing
 * screen uses it).
 */
@Composable
fun ClickableListItem(
    onClick: () -> Unit,
    title: String,
    scrollState: ScrollState,
    headerColor: Color,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        HeaderBar(title = title, onBack = onClick)
        Column(Modifier.fillMaxWidth().background(headerColor)) {
            headerContent()
        }
        // Only this last column scrolls; the bar and the header band stay in place above it. The
        // caller-owned scrollState holds the position.
        Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            content()
        }
    }
}
