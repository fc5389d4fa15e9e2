/*
 * Wraps a no-argument callback in a function object whose invoke runs that callback.
 */
package tormevan.app.ui.screens.rateride

class CallbackWrapper(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
