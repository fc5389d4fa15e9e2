/*
 * Darkens any color by compositing the 30% black scrimColor over it.
 */
package app.ui.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object ScrimOffsetFunction : (Color) -> Color {
    override fun invoke(color: Color) = scrimColor.compositeOver(color)
}
