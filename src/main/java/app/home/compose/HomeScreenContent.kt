/*
 * Composable that forwards the map state, the control flows, the selected mode and both change
 * callbacks to FlowList within the given BoxScope.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import core.data.app.Localization
import androidx.compose.foundation.layout.BoxScope
import tormevan.app.data.app.ControlFlow

@Composable
fun HomeScreenContent(
    modifier: BoxScope,
    mapState: Localization,
    controlFlows: List<ControlFlow>,
    mode: ControlFlowType,
    onModeChange: (ControlFlowType) -> Unit,
    onIndexChange: (Int) -> Unit
) {
    modifier.FlowList(
        mapState,
        controlFlows,
        mode,
        onModeChange,
        onIndexChange
    )
}
