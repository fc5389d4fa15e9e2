/*
 * Wraps a focus requester as a keyboard-action callback that moves focus to the requester's target
 * when the action fires.
 */
package app.ui.registration

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class registrationDisposeCallback(
    private val controller: FocusRequester,
) : (KeyboardActionScope) -> Unit {

    /**
     * The action scope argument is ignored; the focus request is the only effect.
     */
    override operator fun invoke(backStackEntry: KeyboardActionScope) {
        controller.requestFocus()
    }
}
