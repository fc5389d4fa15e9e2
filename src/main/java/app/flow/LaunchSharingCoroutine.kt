@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.flow

import kotlinx.coroutines.flow.first

internal class LaunchSharingCoroutine(private val started: kotlinx.coroutines.flow.SharingStarted, private val upstream: kotlinx.coroutines.flow.Flow<Any?>, private val sharedFlow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>, private val initialValue: Any?) {

    suspend fun run() {
        if (started == kotlinx.coroutines.flow.SharingStarted.Eagerly) {
            upstream.collect(sharedFlow)
            return
        }
        // Strategies other than Eagerly and Lazily are driven by the commands they emit from the
        // live subscription count.
        if (started != kotlinx.coroutines.flow.SharingStarted.Lazily) {
            com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.e(com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.k(started.command(sharedFlow.subscriptionCount))) { command ->
                when (command) {
                    kotlinx.coroutines.flow.SharingCommand.START -> upstream.collect(sharedFlow)
                    kotlinx.coroutines.flow.SharingCommand.STOP -> {}
                    kotlinx.coroutines.flow.SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // When initialValue is gs.u1_2.a the replay cache is cleared; otherwise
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
        // Once started, collection runs until cancelled, even if every subscriber leaves.
        upstream.collect(sharedFlow)
    }
}
