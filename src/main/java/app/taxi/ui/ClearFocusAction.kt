package app.taxi.ui

import y1.v0_2
import y2.u_2

private class ClearFocusAction(
  private val focusManager: u_2?,
) : (v0_2) -> Unit {

  /**
   * A null focus manager makes this a no-op.
   */
  override fun invoke(it: v0_2) {
    focusManager?.a()
  }
}
