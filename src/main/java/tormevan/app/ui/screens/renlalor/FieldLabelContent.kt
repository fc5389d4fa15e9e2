package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.Composable
import tormevan.app.data.payment.InputField

@Composable
fun FieldLabelContent(field: InputField) {
    // The label text comes straight from the field definition.
    b2.e9_2.b(field.label)
}
