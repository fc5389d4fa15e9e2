/*
 * No-argument action that calls the pickup toggle callback with false.
 */
package tormevan.app.ui.screens.home.rental

internal class ReturnToggleAction(
    private val onPickupToggle: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = onPickupToggle(false)
}
