/*
 * Turns a stored no-argument callback into a function object that forwards each call to it.
 */
package app.sharing.coroutines

class InvokeCallbackLambda(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback()
}
