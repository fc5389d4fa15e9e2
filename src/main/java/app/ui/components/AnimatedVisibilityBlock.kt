package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

/**
 * Fading visibility
 *
 * @param visible whether the content is shown
 */
@Composable
fun FadingVisibility(visible: Boolean) {
    // Both directions use the default fade, and the shown content is the shared gradient strip.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content
    )
}
