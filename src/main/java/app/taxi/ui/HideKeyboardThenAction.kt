package app.taxi.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import y1.v0_2

private class HideKeyboardThenAction(
  private val keyboardController: SoftwareKeyboardController?,
  private val action: () -> Unit,
) : (v0_2) -> Unit {

  /**
   * The keyboard is hidden before the action runs; a null controller is skipped.
   */
  override fun invoke(it: v0_2) {
    keyboardController?.b()
    action()
  }
}
