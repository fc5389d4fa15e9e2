/*
 * A ripple theme with one fixed colour and one alpha for every ripple state; subclasses only
 * choose the two values.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

open class SolidColorProvider(val color: Color, val alpha: Float) : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        val longValue = this.color
        // The colour itself is returned unchanged.
        return longValue
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Dragged, focused, hovered and pressed all take the same alpha.
        val h_2Var = RippleAlpha(this.alpha, this.alpha, this.alpha, this.alpha)
        return h_2Var
    }
}
