/*
 * Adapts an addon's id into a no-argument callback for the index handler.
 */
package tormevan.app.ui.screens.home.rental

internal class CarSelectAction(
    private val onIndexSelected: (Int) -> Unit,
    private val item: RentalState.Addon,
) : () -> Unit {
    override fun invoke() = onIndexSelected(item.id)
}
