/*
 * Builds one field's initial text field state from the field's current value. The selection is
 * TextFieldValue's default, so the cursor starts at the beginning.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import tormevan.app.data.payment.InputField

class InputFieldStateFactory(
    private val field: InputField
) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(
            TextFieldValue(field.value)
        )
    }
}
