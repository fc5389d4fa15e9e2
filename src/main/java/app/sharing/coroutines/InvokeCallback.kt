/*
 * Wraps a no-argument action in an object that runs it on each invoke.
 */
package app.sharing.coroutines

class InvokeCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
