/*
 * Closes the rationale dialog by clearing its flag, then reports the dismissal through onDismiss.
 */
package app.camera

import androidx.compose.runtime.MutableState

class DismissRationaleAction(private val state: MutableState<Boolean>, private val onDismiss: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        state.value = false
        onDismiss.invoke()
    }
}
