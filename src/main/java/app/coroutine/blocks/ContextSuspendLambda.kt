/*
 * Runs a suspending block on a value under a context chosen by the caller, without dispatching
 * through an interceptor, and passes the block's result or exception back to the suspended caller.
 */
package app.coroutine.blocks

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Starts the block under a continuation that carries the given context and resumes the caller
suspend fun <T> ContextSuspendLambda(context: CoroutineContext, value: Any?, block: suspend (Any?) -> T): T =
    suspendCoroutineUninterceptedOrReturn { completion ->
        val blockContext = context
        // Treating the one-parameter block as an extension lets value be passed as the receiver,
        // which becomes the block's argument.
        val receiverBlock: suspend Any?.() -> T = block
        // If the block finishes without suspending, its result is returned at once; otherwise the
        // caller stays suspended until completion is resumed.
        receiverBlock.startCoroutineUninterceptedOrReturn(value, object : Continuation<T> {
            override val context: CoroutineContext = blockContext
            override fun resumeWith(result: Result<T>) = completion.resumeWith(result)
        })
    }
