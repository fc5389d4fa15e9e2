/*
 * A ripple theme with transparent colour and zero alpha, so no ripple shows.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

class TransparentColorProvider(color: Color, alpha: Float) : SolidColorProvider(color, alpha) {
    companion object {
        @JvmField val instance = TransparentColorProvider(Color.Transparent, 0.0f)
    }
}
