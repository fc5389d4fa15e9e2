/*
 * Draws the given painter as an icon tinted with the given color, with no accessibility
 * description.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun DragDropIndicator(state: Painter, color: Color) {
    Icon(painter = state, contentDescription = null, tint = color)
}
