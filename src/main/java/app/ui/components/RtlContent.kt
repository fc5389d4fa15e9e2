/*
 * Forces right-to-left layout on a Row by overriding LocalLayoutDirection for everything composed
 * inside it, whatever the surrounding direction is.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Row layout שמכריח כיוון RTL.
 */
@Composable fun RtlContent(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
    // Arrangement and alignment pass straight through, so the default Arrangement.Start places
    // children from the right edge under the overridden direction.
    Row(modifier, horizontalArrangement, verticalAlignment) {
        content()
    }
}
