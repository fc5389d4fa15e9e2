/*
 * Renders a labelled checkbox row whose checked state is owned by the caller, which receives
 * changes through onCheckedChange.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.CheckboxRow

@Composable
private fun registrationToggleContent(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    CheckboxRow(
        text = label,
        onCheckedChange = onCheckedChange,
        checked = checked
    )
}
