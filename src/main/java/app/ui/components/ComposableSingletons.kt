/*
 * Holds two reusable divider composables so callers share one lambda instance instead of building
 * new ones.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette.paletteColor11

object ComposableSingletons {
    /**
     * Both lambdas draw the same divider, inset 24dp on each side and coloured paletteColor11.
     */
    val paddedSpacerLambda1: @Composable (() -> Unit) = {
        Divider(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = paletteColor11
        )
    }

    val paddedSpacerLambda2: @Composable (() -> Unit) = {
        Divider(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = paletteColor11
        )
    }
}
