/*
 * Drives an upstream flow into a MutableSharedFlow under a SharingStarted policy, as shareIn or
 * stateIn would. run takes one of three paths: Eagerly collects at once, Lazily waits for the
 * first subscriber and then collects, and any other policy follows the commands that the policy
 * derives from the shared flow's subscription count.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.flow

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal class LaunchSharingCoroutine(private val started: kotlinx.coroutines.flow.SharingStarted, private val upstream: kotlinx.coroutines.flow.Flow<Any?>, private val sharedFlow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>, private val initialValue: Any?) {

    suspend fun run() {
        if (started == kotlinx.coroutines.flow.SharingStarted.Eagerly) {
            upstream.collect(sharedFlow)
            return
        }
        if (started != kotlinx.coroutines.flow.SharingStarted.Lazily) {
            // distinctUntilChanged drops repeated commands, and collectLatest cancels the block
            // still running when a new command arrives, so STOP or STOP_AND_RESET_REPLAY_CACHE
            // ends an upstream collection started by START.
            started.command(sharedFlow.subscriptionCount).distinctUntilChanged().collectLatest { command ->
                when (command) {
                    kotlinx.coroutines.flow.SharingCommand.START -> upstream.collect(sharedFlow)
                    kotlinx.coroutines.flow.SharingCommand.STOP -> {}
                    kotlinx.coroutines.flow.SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // When initialValue is NO_VALUE the replay cache is cleared; otherwise
                        // the initial value is emitted again so new subscribers see it.
                        if (initialValue == kotlinx.coroutines.flow.NO_VALUE) {
                            sharedFlow.resetReplayCache()
                        } else {
                            sharedFlow.tryEmit(initialValue)
                        }
                    }
                }
            }
            return
        }
        // Lazily: start collecting once the first subscriber appears.
        sharedFlow.subscriptionCount.first { it > 0 }
        upstream.collect(sharedFlow)
    }
}
