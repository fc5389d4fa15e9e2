/*
 * Hides the filter sheet and then runs the onDismiss callback, in that order.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sharing.coroutines

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class MapFilterDelayedAction(private val filterState: SheetState, private val onDismiss: () -> Unit) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // The call suspends until the hide finishes; if it throws, onDismiss is not reached.
        filterState.hide()
        onDismiss()
    }
}
