package app.taxi.ui

import i2.i1_2
import y2.z_2

private class FocusStateChangeHandler(
  private val index: Int,
  private val action: () -> Unit,
  private val focusState: i1_2<Boolean>,
) : (z_2) -> Unit {

  /**
   * A negative index ignores focus events; focus gain triggers the action.
   */
  override fun invoke(it: z_2) {
    if (index >= 0) {
      focusState.value = it.c()
      if (focusState.value) {
        action()
      }
    }
  }
}
