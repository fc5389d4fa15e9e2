package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Expands the sheet if its anchored state accepts [SheetValue.Expanded].
 * Always reports the action as handled.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetExpander(
    private val scope: CoroutineScope,
    private val state: BottomSheetState
) {
    /**
     * Returns true even when the expand is refused, so callers treat the action as consumed.
     */
    operator fun invoke(): Boolean {
        val factory = state.anchoredState
        if (factory.confirmValueChange(SheetValue.Expanded)) {
            // Expansion suspends, so it runs in the supplied scope instead of blocking the caller.
            scope.launch { state.expand() }
        }
        return true
    }
}
