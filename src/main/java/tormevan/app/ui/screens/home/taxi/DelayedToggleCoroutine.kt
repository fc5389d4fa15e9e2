/*
 * Waits for awaitDebounce to return, then calls onToggle with true.
 */
package tormevan.app.ui.screens.home.taxi

private class DelayedToggleCoroutine(
    private val onToggle: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        awaitDebounce()
        onToggle(true)
    }
}
