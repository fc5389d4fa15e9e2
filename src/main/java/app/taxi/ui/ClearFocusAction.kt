/*
 * Keyboard-action callback that requests focus on the held requester; a null requester makes it a
 * no-op.
 */
package app.taxi.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class ClearFocusAction(
  private val focusManager: FocusRequester?,
) : (KeyboardActionScope) -> Unit {

  override fun invoke(it: KeyboardActionScope) {
    focusManager?.requestFocus()
  }
}
