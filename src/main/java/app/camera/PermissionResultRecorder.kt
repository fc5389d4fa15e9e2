/*
 * Writes each reported Boolean into the held state; here it drives the accessing flag.
 */
package app.camera

import androidx.compose.runtime.MutableState

class PermissionResultRecorder(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        state.value = p1
    }
}
