/*
 * Runs the wrapped action only if not disabled and the index is non-negative.
 */
package app.taxi.ui

private class ConditionalInvokeAction(
  private val index: Int,
  private val action: () -> Unit,
  private val isDisabled: Boolean,
) : () -> Unit {

  override fun invoke() {
    if (!isDisabled) {
      if (index >= 0) {
        action()
      }
    }
  }
}
