package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.BottomSheetState

class RentalSheetLaunchAction(
    private val viewModel: BottomSheetState,
    private val scope: CoroutineScope,
    private val sheetState: ScrollState,
) : () -> Unit {
    /**
     * When expanded, collapsing and scrolling to the top run in separate coroutines, so neither
     * waits for the other; otherwise the sheet expands.
     */
    override fun invoke() {
        if (viewModel.isExpanded) {
            scope.launch { RentalRefreshStep(viewModel).run() }
            scope.launch { RentalSheetLoadStep(sheetState).run() }
            return
        }
        scope.launch { RentalSheetErrorStep(viewModel).run() }
    }
}
