/*
 * Saves and restores thread-local state for each ThreadContextElement in a coroutine context.
 * updateThreadContext first folds the context to count these elements. With none, it returns the
 * NO_THREAD_ELEMENTS marker; with one, it returns that element's own saved state; with several, it
 * returns a ThreadState holding each element and its saved value in fold order.
 * restoreThreadContext must receive that returned state. It skips the marker, undoes a ThreadState
 * from last element to first, and, for a single element, finds that element again by folding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
package threadlocal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ThreadContextUtils {
    val NO_THREAD_ELEMENTS = kotlinx.coroutines.internal.Symbol("NO_THREAD_ELEMENTS")

    // Counts the thread context elements; while there is only one, the element itself is kept
    val countElements: (Any?, CoroutineContext.Element) -> Any? = {
            countOrElement: Any?,
            element: CoroutineContext.Element ->

        if (element is ThreadContextElement<*>) {
            // Example: the fold starts at 0, so the first element is kept itself; a second sees a
            // non-Int, treats it as 1 and yields 2; a third yields 3.
            val c = if (countOrElement is Int) countOrElement else 1
            if (c == 0) element else c + 1
        } else {
            countOrElement
        }
    }

    /**
     * Keeps the first ThreadContextElement met in fold order and ignores later ones.
     */
    val findElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = {
            found: ThreadContextElement<*>?,
            element: CoroutineContext.Element ->

        found ?: element as? ThreadContextElement<*>
    }

    val collectState: (ThreadState, CoroutineContext.Element) -> ThreadState = {
            accumulator: ThreadState,
            element: CoroutineContext.Element ->

        if (element is ThreadContextElement<*>) {
            val contextElement = element as ThreadContextElement<Any?>
            val updated = contextElement.updateThreadContext(accumulator.context)
            val index = accumulator.index

            // Value and element go into the same slot before the index advances, so both arrays
            // stay aligned for the reverse restore.
            accumulator.values[index] = updated
            accumulator.index = index + 1
            accumulator.elements[index] = contextElement
        }
        accumulator
    }

    fun restoreThreadContext(
        coroutineContext: CoroutineContext,
        oldState: Any?
    ) {
        if (oldState === NO_THREAD_ELEMENTS) return
        if (oldState is ThreadState) {
            val elements = oldState.elements
            val values = oldState.values
            val size = elements.size - 1
            var i = size

            // Restore in the reverse order of the update
            while (i >= 0) {
                val next = i - 1
                elements[i]!!.restoreThreadContext(coroutineContext, values[i])
                i = next
            }
        } else {
            val element2 = coroutineContext.fold(null, findElement) as ThreadContextElement<Any?>

            element2.restoreThreadContext(coroutineContext, oldState)
        }
    }

    fun updateThreadContext(
        coroutineContext: CoroutineContext,
        oldState: Any?
    ): Any? {
        // A non-null oldState is reused as the count or element, skipping the counting fold.
        val countOrElement = oldState ?: coroutineContext.fold<Any?>(0, countElements)

        return if (countOrElement === 0) {
            NO_THREAD_ELEMENTS
        } else if (countOrElement is Int) {
            coroutineContext.fold(ThreadState(coroutineContext, countOrElement), collectState)
        } else {
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(coroutineContext)
        }
    }
}
