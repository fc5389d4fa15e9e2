/*
 * Shared no-op action for callers that need a () -> Unit value.
 */
package tormevan.app.ui.screens.home.taxi

private object EmptyUnitAction : (() -> Unit) {
    override fun invoke() {
    }
}
