/*
 * Wraps a no-argument lambda so invoking this object runs it.
 */
package tormevan.app.ui.screens.cydezo

class CallbackAction(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback()
}
