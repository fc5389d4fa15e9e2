/*
 * Wraps a no-argument action and runs it on each invoke.
 */
package app.ui.components

class UnitActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
