/*
 * Stacks the Material Switch and, only while loading, a 20 dp LoadingAnimation in a Box centered
 * on the modifier's area. The checked state, callback, enabled flag and colors pass straight
 * through to the switch.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.ColorPalette

/**
 * The Material switch with a loading state: while [loading] the kit's spinner sits on the switch
 * (callers lock it through [enabled] meanwhile). The wallet's auto top-up and the profile's
 * marketing switch call it as `Switch(checked, onCheckedChange, enabled, colors, loading)`.
 */
@Composable
fun LoadingSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    loading: Boolean = false,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled, colors = colors)
        // Drawn after the switch, the spinner lies on top of it. Loading does not disable the
        // switch by itself.
        if (loading) LoadingAnimation(color = ColorPalette.paletteColor07, size = 20f)
    }
}
