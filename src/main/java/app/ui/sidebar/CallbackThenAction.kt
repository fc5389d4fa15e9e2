/*
 * Adapts a callback into a no-argument function that simply runs it.
 */
package app.ui.sidebar

class CallbackThenAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
