/*
 * Focus-change callback that copies the field's isFocused flag into the given Boolean state, so
 * code reading that state sees each change.
 */
package phoneconfirmation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class StateSetterLambda(private val state: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        val isFocused = focusState.isFocused
        state.value = isFocused
    }
}
