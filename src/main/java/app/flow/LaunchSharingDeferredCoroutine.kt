/*
 * Collects an upstream flow into a MutableStateFlow that is built from the first emitted value. It
 * then completes the deferred with a read-only view tied to the scope's Job, and later values only
 * overwrite the state's value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.flow

import kotlinx.coroutines.job

internal class LaunchSharingDeferredCoroutine<T>(private val scope: kotlinx.coroutines.CoroutineScope, private val upstream: kotlinx.coroutines.flow.Flow<T>, private val deferred: kotlinx.coroutines.CompletableDeferred<kotlinx.coroutines.flow.StateFlow<T>>) {

    suspend fun run() {
        run {
            try {
                var sharedFlow: kotlinx.coroutines.flow.MutableStateFlow<T>? = null
                upstream.collect { value ->
                    val current = sharedFlow
                    if (current != null) {
                        current.value = value
                    } else {
                        val newFlow = kotlinx.coroutines.flow.MutableStateFlow(value)
                        deferred.complete(kotlinx.coroutines.flow.ReadonlyStateFlow(newFlow, scope.coroutineContext.job))
                        sharedFlow = newFlow
                    }
                }
            } catch (e: Throwable) {
                // On failure, including cancellation, awaiting callers get the error instead of
                // waiting; if the deferred already holds a flow, this call leaves it unchanged.
                deferred.completeExceptionally(e)
                throw e
            }
        }
    }
}
