/*
 * Puts the received Boolean callback into the held MutableState, overwriting whatever callback it
 * held before.
 */
package app.home.compose

import androidx.compose.runtime.MutableState

internal class SetDialogStateCallback(
    private val stateSetter: MutableState<((Boolean) -> Unit)?>,
) : (((Boolean) -> Unit)) -> Unit {
    override fun invoke(it: ((Boolean) -> Unit)) {
        stateSetter.value = it
    }
}
