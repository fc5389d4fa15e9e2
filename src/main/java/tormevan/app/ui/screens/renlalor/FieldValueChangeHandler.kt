/*
 * Text field change handler that accepts an edit only if it fits the field's maxLength, then
 * stores it and reports the field key and new text.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import tormevan.app.data.payment.InputField

class FieldValueChangeHandler(
    private val field: InputField,
    private val onValueChange: (String, String) -> Unit,
    private val fieldValue: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // A null maxLength means no limit. With maxLength 4, a fifth character is dropped and the
        // shown value stays unchanged.
        if (field.maxLength == null || newValue.text.length <= field.maxLength) {
            fieldValue.value = newValue
            onValueChange(field.key, fieldValue.value.text)
        }
    }
}
