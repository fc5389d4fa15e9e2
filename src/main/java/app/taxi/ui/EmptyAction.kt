/*
 * A do-nothing callback, shared through one companion instance.
 */
package app.taxi.ui

private class EmptyAction : () -> Unit {

  override fun invoke() {
  }

  companion object {
    @JvmField
    val instance = EmptyAction()
  }
}
