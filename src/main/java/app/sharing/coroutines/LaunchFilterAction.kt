/*
 * On invoke, starts a coroutine in the given scope that hides the filter sheet and then calls
 * onDismiss, with MapFilterDelayedAction doing both steps.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sharing.coroutines

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchFilterAction(private val filterState: SheetState, private val onDismiss: () -> Unit, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        val delayedAction = MapFilterDelayedAction(filterState, onDismiss)
        // Launching is needed because hiding the sheet is a suspending call and invoke itself
        // cannot suspend.
        scope.launch { delayedAction.invokeSuspend(this) }
    }
}
