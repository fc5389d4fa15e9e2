package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The shadow under a screen's header bar while the content below it is scrolled: none at the top
 * (scroll offset 0), growing with the offset until it is full after 40 px. Placed at the top of
 * the Box that holds the scrolling content.
 */
@Composable
fun ScrollShadow(scrollOffset: Int) {
    if (scrollOffset <= 0) return
    val strength = (scrollOffset / 40f).coerceAtMost(1f)
    Box(
        Modifier
            .fillMaxWidth()
            .height(6.dp)
            .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.12f * strength), Color.Transparent)))
    )
}
