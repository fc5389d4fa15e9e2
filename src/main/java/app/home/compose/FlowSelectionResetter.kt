package app.home.compose

import i2.i1_2

class FlowSelectionResetter(
    private val visibleState: i1_2<Boolean>,
    private val modeState: i1_2<ControlFlowType?>
) : (ControlFlowType) -> Unit {
    /**
     * Hides the selector before setting the chosen mode.
     */
    override fun invoke(b: ControlFlowType) {
        visibleState.value = false
        modeState.value = b
    }
}
