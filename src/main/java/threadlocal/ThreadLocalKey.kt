/*
 * Context key whose equality and hash come only from the wrapped ThreadLocal, so separately built
 * keys for the same ThreadLocal match, letting get and minusKey find the element.
 */
package threadlocal

import kotlin.coroutines.CoroutineContext

class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false
        if (this.threadLocal != other.threadLocal) return false
        return true
    }

    override fun hashCode(): Int {
        return this.threadLocal.hashCode()
    }

    override fun toString(): String {
        return "ThreadLocalKey(threadLocal=${this.threadLocal})"
    }
}
