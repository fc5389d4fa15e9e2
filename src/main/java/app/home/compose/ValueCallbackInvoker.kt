/*
 * Binds a fixed ControlFlowType to a callback, giving a no-argument function.
 */
package app.home.compose

class ValueCallbackInvoker(
    private val callback: (ControlFlowType) -> Unit,
    private val value: ControlFlowType
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
