/*
 * Wraps a no-argument action in a callback object that forwards every call to it.
 */
package tormevan.app.ui.screens.home.rental

class InvokeCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() { action.invoke() }
}
