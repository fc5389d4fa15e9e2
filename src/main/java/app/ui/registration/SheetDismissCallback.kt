/*
 * Keyboard-action callback that clears focus through a FocusManager and ignores the action scope.
 */
package app.ui.registration

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class registrationSheetDismissCallback(
    private val controller: FocusManager,
) : (KeyboardActionScope) -> Unit {

    override operator fun invoke(backStackEntry: KeyboardActionScope) {
        // Passing false does not force the clear, so a focused element may refuse to give up
        // focus.
        controller.clearFocus(false)
    }
}
