/*
 * Launches a request in the given scope and routes its outcome through optional callbacks. Errors
 * that no callback claims go to the shared StorageHandler. The returned Job can cancel the
 * request.
 */
package storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs one request for a screen: [load]'s result goes to onSuccess; an error goes to onError,
 * and when onError does not answer true (handled) to the [handler] (error dialog, logout);
 * onStart runs first and onComplete last, whatever happened.
 */
class DataLoader(val handler: StorageHandler) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T> load(
            errorHandler: DataLoader,
            scope: CoroutineScope,
            onStart: (suspend () -> Unit)? = null,
            load: suspend () -> T,
            onSuccess: (suspend (T) -> Unit)? = null,
            onError: (suspend (Throwable) -> Boolean)? = null,
            onComplete: (() -> Unit)? = null,
        ): Job = scope.launch {
            try {
                onStart?.invoke()
                val result = load()
                onSuccess?.invoke(result)
            } catch (error: Throwable) {
                // Cancellation is rethrown before onError, so cancelling the scope is never shown
                // as an error, and finally still runs onComplete. A throw from onStart or
                // onSuccess lands here just like one from load.
                if (error is kotlinx.coroutines.CancellationException) throw error
                if (onError?.invoke(error) != true) {
                    errorHandler.handler.handle(error)
                }
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
