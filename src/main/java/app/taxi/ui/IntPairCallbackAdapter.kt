/*
 * Wraps a two-Int callback and forwards both arguments to it in the same order.
 */
package app.taxi.ui

class IntPairCallbackAdapter(private val callback: (Int, Int) -> Unit) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) = callback(p1, p2)
}
