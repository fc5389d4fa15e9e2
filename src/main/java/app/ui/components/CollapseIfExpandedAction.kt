/*
 * Collapses the bottom sheet as a Boolean callback, but only if its anchor state accepts the
 * collapsed value.
 */
package app.ui.components

import androidx.compose.material.BottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollapseIfExpandedAction(
    private val scope: CoroutineScope,
    private val uiState: BottomSheetState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // Collapse only when the sheet accepts the collapsed value
        if (uiState.anchorState.confirmValueChange(BottomSheetValue.Collapsed)) {
            // The collapse is launched, so invoke returns before the sheet has moved.
            scope.launch {
                uiState.collapse()
            }
        }
        // True is returned whether or not a collapse started.
        return true
    }
}
