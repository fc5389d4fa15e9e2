package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.PhoneField

@Composable
private fun phoneFieldContent(
    focusManager: y2.u_2,
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    imeAction: Boolean,
) {
    // Forwards the focus manager and IME flag, so keyboard action handling stays in the phone
    // field.
    PhoneField(
        focusManager = focusManager,
        value = value,
        label = label,
        onValueChange = onValueChange,
        imeAction = imeAction,
    )
}
