/*
 * No-argument action that calls the pickup toggle callback with true.
 */
package tormevan.app.ui.screens.home.rental

internal class PickupToggleAction(
    private val onPickupToggle: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = onPickupToggle(true)
}
