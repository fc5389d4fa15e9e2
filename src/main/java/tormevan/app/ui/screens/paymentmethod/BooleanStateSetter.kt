/*
 * Lets a MutableState<Boolean> be passed wherever a (Boolean) -> Unit callback is expected,
 * writing each value into that state.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.MutableState

class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
