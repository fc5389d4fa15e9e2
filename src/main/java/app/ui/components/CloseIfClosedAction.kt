package app.ui.components

import androidx.compose.material.DrawerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Closes the drawer if its state accepts [DrawerValue.Closed]; always reports the action as handled.
 *
 * @property coroutine the scope in which the drawer is closed
 * @property setting the drawer state
 */
class CloseIfClosedAction(
    val coroutine: CoroutineScope,
    val setting: AnchoredDraggableState
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The close runs only if the state's confirm callback accepts Closed; it is launched
        // because close suspends while the drawer animates.
        if (setting.anchorState.confirmStateChange(DrawerValue.Closed)) {
            coroutine.launch { setting.settle() }
        }
        // Returns true even when the close was refused, so callers always treat the action as
        // handled.
        return true
    }
}
