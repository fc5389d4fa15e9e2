/*
 * Callback that sets visibleState to false and then stores the chosen ControlFlowType in
 * modeState.
 */
package app.home.compose

import androidx.compose.runtime.MutableState

class FlowSelectionResetter(
    private val visibleState: MutableState<Boolean>,
    private val modeState: MutableState<ControlFlowType?>
) : (ControlFlowType) -> Unit {
    override fun invoke(b: ControlFlowType) {
        visibleState.value = false
        modeState.value = b
    }
}
