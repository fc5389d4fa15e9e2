/*
 * Wraps a callback; each call runs it, then returns true.
 */
package app.ui.components

class InvokeThenTrue(private val f: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean = true.also { f() }
}
