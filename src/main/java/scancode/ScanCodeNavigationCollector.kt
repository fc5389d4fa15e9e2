package scancode

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.ui.screens.codescan.ScanCodeViewModel

/**
 * Enables the flash state only while the current destination is the scan route.
 */
class ScanCodeNavigationCollector(val viewModel: ScanCodeViewModel) : FlowCollector<p6.i_2> {
    override suspend fun emit(value: p6.i_2) {
        // Compares against the route pattern, not the filled route, so any arguments match.
        val isRunning = value.b.i == "scanCodeRoute/{argumentPlaceholder}"
        viewModel.flashFlow.setValue(isRunning)
    }
}
