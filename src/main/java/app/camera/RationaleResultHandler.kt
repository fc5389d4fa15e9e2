/*
 * Acts on a permission result: a grant does nothing, and a denial either shows the rationale
 * dialog or calls onDenied.
 */
package app.camera

import androidx.compose.runtime.MutableState

class RationaleResultHandler(
    private val showRationale: Boolean,
    private val state: MutableState<Boolean>,
    private val onDenied: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            // showRationale is fixed at construction, so callers must rebuild this handler when it
            // changes.
            if (showRationale) {
                state.value = true
            } else {
                onDenied.invoke()
            }
        }
    }
}
