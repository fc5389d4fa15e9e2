/*
 * Wraps a lambda in a named () -> Unit type and forwards every call to it.
 */
package tormevan.app.ui.screens.home.taxi

class UnitActionWrapper(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
