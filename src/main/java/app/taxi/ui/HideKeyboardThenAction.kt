/*
 * Keyboard-action callback that hides the soft keyboard if a controller exists, then always runs
 * the action.
 */
package app.taxi.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope

private class HideKeyboardThenAction(
  private val keyboardController: SoftwareKeyboardController?,
  private val action: () -> Unit,
) : (KeyboardActionScope) -> Unit {

  override fun invoke(it: KeyboardActionScope) {
    keyboardController?.hide()
    action()
  }
}
