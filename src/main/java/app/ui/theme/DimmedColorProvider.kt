/*
 * A ripple theme drawing palette colour 11 at 0.35 alpha in every state.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

class DimmedColorProvider(color: Color, alpha: Float) : SolidColorProvider(color, alpha) {
    companion object {
        @JvmField val instance = DimmedColorProvider(ColorPalette.paletteColor11, 0.35f)
    }
}
