/*
 * For a non-negative index, stores the field's focus flag and runs the action when focused;
 * negative indexes change nothing.
 */
package app.taxi.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FocusStateChangeHandler(
  private val index: Int,
  private val action: () -> Unit,
  private val focusState: MutableState<Boolean>,
) : (FocusState) -> Unit {

  override fun invoke(it: FocusState) {
    if (index >= 0) {
      focusState.value = it.isFocused
      if (focusState.value) {
        action()
      }
    }
  }
}
