/*
 * Shows a list as a three-row wheel. WheelPicker gets the item count and a clamped start index,
 * renders each row as centered text from label, and reports the settled index through
 * onValueChange.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/**
 * A wheel ([WheelPicker], three rows visible) over [items], each shown through [label]; the
 * row settled in the middle is the choice, reported as its index through [onValueChange].
 */
@Composable
fun <T> ListPicker(
    modifier: Modifier,
    label: (T) -> String,
    selectedIndex: Int,
    onValueChange: (Int) -> Unit,
    items: List<T>,
) {
    // The wheel is 120 dp tall, three rows of 40 dp. The start index is clamped into the list: 5
    // on a three-item list becomes 2. On an empty list the range collapses to 0..0, giving 0.
    WheelPicker(
        modifier = modifier.height(120.dp),
        startIndex = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)),
        count = items.size,
        visibleItems = 3,
        onIndexChanged = onValueChange,
        scrolling = false,
    ) { index ->
        Text(
            text = label(items[index]),
            modifier = Modifier.fillMaxWidth().height(40.dp).padding(top = 8.dp),
            color = ColorPalette.paletteColor05,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}
