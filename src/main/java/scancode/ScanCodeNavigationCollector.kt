/*
 * Sets flashFlow to true while the current back stack entry's route pattern equals the
 * scanCodeRoute pattern, and to false for any other route.
 */
package scancode

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.ui.screens.codescan.ScanCodeViewModel

class ScanCodeNavigationCollector(val viewModel: ScanCodeViewModel) : FlowCollector<androidx.navigation.NavBackStackEntry> {
    override suspend fun emit(value: androidx.navigation.NavBackStackEntry) {
        val isRunning = value.destination.route == "scanCodeRoute/{argumentPlaceholder}"
        viewModel.flashFlow.value = isRunning
    }
}
