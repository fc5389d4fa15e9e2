package app.ride.listener

import androidx.compose.runtime.Composable

class CardRowContent(
    private val name: String,
    private val number: String,
    private val onSelect: (String) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Passes name as the value and number as the placeholder, with onSelect and onDismiss as
        // the change and clear callbacks.
        SearchField(
            value = name,
            placeholder = number,
            onValueChange = onSelect,
            onClear = onDismiss
        )
    }
}
