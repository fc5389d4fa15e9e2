/*
 * Shows FadingVisibility only when the scroll value is positive, so a screen at its top shows no
 * shadow.
 */
package app.ui.components

import androidx.compose.runtime.Composable

/**
 * The shadow under a screen's header once its content has scrolled ([scrollValue], the scroll
 * state's value, above 0): the kit's fading gradient strip.
 */
@Composable
fun ScrollShadow(scrollValue: Int) {
    FadingVisibility(visible = scrollValue > 0)
}
