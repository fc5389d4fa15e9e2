/*
 * Adapts a plain lambda to Function0, so each invoke call runs the wrapped action.
 */
package scanid

class ActionInvoker(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = action()
}
