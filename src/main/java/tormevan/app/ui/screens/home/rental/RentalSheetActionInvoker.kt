/*
 * Wraps a callback in a function object that forwards every invocation.
 */
package tormevan.app.ui.screens.home.rental

class RentalSheetActionInvoker(
    private val onAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction()
    }
}
