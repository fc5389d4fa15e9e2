package app.home.compose

import androidx.compose.runtime.Composable
import core.data.app.Localization
import q1.k_2
import tormevan.app.data.app.ControlFlow

/**
 * Passes every argument unchanged to FlowList; the mode here is non-null, unlike the lifecycle
 * state.
 */
@Composable
fun HomeScreenContent(
    modifier: k_2,
    mapState: Localization,
    controlFlows: List<ControlFlow>,
    mode: ControlFlowType,
    onModeChange: (ControlFlowType) -> Unit,
    onIndexChange: (Int) -> Unit
) {
    FlowList(
        modifier,
        mapState,
        controlFlows,
        mode,
        onModeChange,
        onIndexChange
    )
}
