/*
 * Wraps a no-argument callback as a Function0 that forwards each invoke call to it.
 */
package app.rental.ui

class InvokeCallbackAction(
    private val callback: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
