package app.sharing.coroutines

import g2.c2_2
import kotlinx.coroutines.CoroutineScope

class MapFilterDelayedAction(private val filterState: c2_2, private val onDismiss: () -> Unit) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // The filter state's call runs to completion before the dismiss callback.
        filterState.c()
        onDismiss()
    }
}
