/*
 * Composable wrapper that forwards the focus manager, value, label, change callback and IME flag
 * unchanged to CountryField.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.CountryField

@Composable
private fun countryFieldContent(
    focusManager: y2.u_2,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    imeAction: Boolean,
) {
    // Arguments bind by name, so their order here differs from the parameter list without effect.
    CountryField(
        focusManager = focusManager,
        value = value,
        label = label,
        onValueChange = onValueChange,
        imeAction = imeAction,
    )
}
