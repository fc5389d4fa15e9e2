/*
 * Themed selection controls: a round check indicator and a switch. The indicator's look follows
 * only the checked flag and takes colours from the current app theme and fixed palette entries.
 * The switch passes every argument straight to the Material Switch and adds only themed default
 * colours.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import moin.app.R
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import app.ui.theme.ColorPalette.paletteColor11
import app.ui.theme.ColorPalette.paletteColor12

/**
 * Unchecked, it shows a plain paletteColor12 circle; checked, a surface-coloured circle holding a
 * check mark. The clip, not the background shape, makes it round.
 */
@Composable
fun checkIndicator(modifier: Modifier = Modifier, checked: Boolean) {
    Box(
        // Round 24dp indicator, filled only while checked
        modifier = modifier.size(24.dp).clip(CircleShape)
            .background(
                color = if (checked) LocalThemeColorScheme.current.surface else paletteColor12,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The mark is tinted with the theme background so it stands out on the surface fill.
        if (checked) {
            Icon(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = null,
                tint = LocalThemeColorScheme.current.background
            )
        }
    }
}

/**
 * Default colours read the theme accent at each composition, and the default interaction source is
 * remembered so it survives recomposition. Any argument given by the caller replaces its default.
 */
@Composable
fun toggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = LocalThemeColorScheme.current.accent,
        checkedTrackColor = paletteColor11,
        uncheckedThumbColor = Color.White,
        uncheckedTrackColor = paletteColor12
    )
) {
    // State stays with the caller: toggling only calls onCheckedChange.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
}
