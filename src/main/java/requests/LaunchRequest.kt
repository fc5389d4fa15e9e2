package requests

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import storage.DataLoader

/**
 * Runs one request through this loader, as [DataLoader.load] does (onStart, load, then onSuccess;
 * an error goes to onError and, when that does not answer true, to the loader's handler;
 * onComplete runs last, whatever happened).
 */
fun <T> DataLoader.launchRequest(
    scope: CoroutineScope,
    onStart: (suspend () -> Unit)?,
    load: suspend () -> T,
    onSuccess: (suspend (T) -> Unit)?,
    onError: (suspend (Throwable) -> Boolean)? = null,
    onComplete: (() -> Unit)? = null,
): Job = DataLoader.load(this, scope, onStart, load, onSuccess, onError, onComplete)
