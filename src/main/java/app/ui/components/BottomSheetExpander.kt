@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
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
    private val state: SheetState
) {
    /**
     * Returns true even when the expand is refused, so callers treat the action as consumed.
     */
    operator fun invoke(): Boolean {
        val factory = state.anchoredDraggableState
        if (factory.confirmValueChange.invoke(SheetValue.Expanded)) {
            // Expansion suspends, so it runs in the supplied scope instead of blocking the caller.
            scope.launch { state.expand() }
        }
        return true
    }
}
