/*
 * Keeps two same-sized arrays and a cursor; slot i of values always pairs with slot i of elements,
 * and both are filled together before index advances.
 */
package threadlocal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * State saved while several thread context elements are installed: for each element, in the order
 * they were applied, the element and the value it displaced. index is the next free slot.
 */
class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any?>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}
