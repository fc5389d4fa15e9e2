/*
 * Callback that ignores its throwable, runs block on the saved state, and passes any exception
 * that call yields to the coroutine exception handler for context.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package threadlocal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

class ThreadLocalRestorer(
    val block: (Any?) -> Unit,
    val state: Any?,
    val context: CoroutineContext
) : (Throwable?) -> Unit {
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(th: Throwable?) {
        val exception = block.callUndeliveredElementCatchingException(state, null)
        if (exception != null) {
            handleCoroutineException(context, exception)
        }
    }
}
