/*
 * Queues toast requests into a buffered channel that the UI reads as a flow. With receiveAsFlow,
 * each event reaches only one collector.
 */
package app.ui.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ToastManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val events = Channel<ToastData>(Channel.BUFFERED)
    val eventsFlow = events.receiveAsFlow()

    fun sendEvent(event: ToastData) {
        // Sending from a coroutine lets callers enqueue without suspending, even when the buffer
        // is full.
        scope.launch { events.send(event) }
    }
}
