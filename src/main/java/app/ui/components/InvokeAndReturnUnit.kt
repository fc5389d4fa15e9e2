/*
 * Wraps a callback so calling this object runs it once.
 */
package app.ui.components

class InvokeAndReturnUnit(private val f: () -> Unit) : () -> Unit {
    override fun invoke() = f()
}
