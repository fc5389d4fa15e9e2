/*
 * Adapts a RowScope receiver to TitledSection, forwarding the title, the selected index, the item
 * count and the selection callback.
 */
package calendardialog

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import tormevan.app.ui.screens.rentalcalendar.TitledSection

@Composable
fun CalendarPickerContent(
    modifier: RowScope,
    title: String,
    selectedIndex: Int,
    items: Int,
    onValueChange: (Int) -> Unit
) {
    // The items count is passed to TitledSection as timeFrameMinutes.
    with(modifier) { TitledSection(title, selectedIndex = selectedIndex, timeFrameMinutes = items, onSelected = onValueChange) }
}
