/*
 * Thin wrapper over Material TabRow that supplies app defaults for the background, content color,
 * indicator and divider. Callers must provide the tabs themselves through footer.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette.paletteColor24
import app.ui.theme.LocalAppColors

/**
 * Tab row whose default indicator is inset by 12dp on both sides and drawn in the theme's primary color.
 */
@Composable
public fun ItemList(
    index: Int,
    modifier: Modifier = Modifier,
    colorA: Color = paletteColor24,
    colorB: Color = contentColorFor(colorA),
    header: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[index])
                .padding(start = 12.dp, end = 12.dp),
            color = LocalAppColors.current.primary
        )
    },
    body: @Composable () -> Unit = { TabRowDefaults.Divider() },
    footer: @Composable () -> Unit
) {
    // Arguments map by position: index is the selected tab, colorA the background, colorB the
    // content color, header the indicator, body the divider and footer the tabs. The default
    // indicator reads tabPositions[index], so index must be below the tab count.
    TabRow(index, modifier, colorA, colorB, header, body, footer)
}
