/*
 * A process-wide shared flow that any code can post into and any collector can read.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide bus for UI events that are not tied to one screen; the latest event of each post is
 * replayed to a new collector.
 */
object UiEvents {
    /**
     * A late collector gets only the last event. The buffer holds 17 events in all: 1 replayed and
     * 16 extra.
     */
    private val mutableEvents = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 16)
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun post(event: Any) {
        // tryEmit never suspends. When slow collectors have filled the buffer, it returns false
        // and the event is not delivered; the result is ignored.
        mutableEvents.tryEmit(event)
    }
}

/**
 * Space in pixels that content must keep free at the bottom edge (navigation bar inset plus a margin).
 */
data class BottomOffsetEvent(val offset: Int)
