/*
 * Renders the input field's label as a plain text composable.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.Composable
import tormevan.app.data.payment.InputField
import androidx.compose.material.Text

@Composable
fun FieldLabelContent(field: InputField) {
    Text(field.label)
}
