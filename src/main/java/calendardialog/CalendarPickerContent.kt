package calendardialog

import androidx.compose.runtime.Composable
import q1.p1_2
import tormevan.app.ui.screens.rentalcalendar.TitledSection

@Composable
fun CalendarPickerContent(
    modifier: p1_2,
    title: String,
    selectedIndex: Int,
    items: Int,
    onValueChange: (Int) -> Unit
) {
    // Passes every argument to TitledSection unchanged and adds nothing of its own.
    TitledSection(modifier, title, selectedIndex, items, onValueChange)
}
