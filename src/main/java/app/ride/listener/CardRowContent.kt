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
        // Passes name as countryCode and number as phoneNumber, with onSelect and onDismiss as
        // click and close.
        SearchField(
            countryCode = name,
            phoneNumber = number,
            onClick = onSelect,
            onClose = onDismiss
        )
    }
}
