package calendardialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.ui.components.ListPicker

// Time picker content that maps each index to an hours:minutes label using the provided step size
@Composable
fun TimeSlotPickerContent(
    stateSize: Int,
    selectedIndex: Int,
    onValueChange: (Int) -> Unit
) {
    val totalMinutesInDay = 24 * 60
    // stateSize must be nonzero. A step of 30 gives 48 slots, and any remainder of the day is
    // dropped.
    val slotsCount = totalMinutesInDay / stateSize
    val labels = (0 until slotsCount).toList()
    ListPicker(
        Modifier.fillMaxWidth(1.0f),
        remember(stateSize) { MinuteLabelFormatter(stateSize) },
        selectedIndex,
        onValueChange,
        labels
    )
}
