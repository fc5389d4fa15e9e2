/*
 * Coroutine context element that binds a fixed value to a ThreadLocal while the coroutine runs.
 * updateThreadContext installs value and returns the previous contents, which restoreThreadContext
 * later puts back. Because the key wraps the ThreadLocal, two elements for the same ThreadLocal
 * replace each other in a context.
 */
package threadlocal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {

    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal = threadLocal)

    override fun updateThreadContext(context: CoroutineContext): T {
        val currentValue = threadLocal.get()
        threadLocal.set(value)
        return currentValue
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    /**
     * As a single-element context, folding applies the operation once to this element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (this.key == key) (this as E) else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) EmptyCoroutineContext else this
    }

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}
