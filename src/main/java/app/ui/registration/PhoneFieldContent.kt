/*
 * Composable wrapper that passes a focus requester, value, label and change callback to
 * PhoneField.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.PhoneField
import androidx.compose.ui.focus.FocusRequester

@Composable
private fun phoneFieldContent(
    focusManager: FocusRequester,
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    imeAction: Boolean,
) {
    // The label becomes PhoneField's placeholder and the imeAction flag is passed as isError, so
    // true shows the field as in error.
    PhoneField(
        focusRequester = focusManager,
        value = value,
        placeholder = label,
        onValueChange = onValueChange,
        isError = imeAction,
    )
}
