package app.ui.components

import androidx.compose.runtime.Composable

/**
 * The shadow strip under a screen's header once its content has scrolled: [scrollOffset] is the
 * scroll state's value, so the strip fades in as soon as the content leaves the top.
 */
@Composable
fun ScrollShadow(scrollOffset: Int) {
    FadingVisibility(scrollOffset > 0)
}
