/*
 * Keyboard action that moves focus to the requester at currentIndex + 1, so currentIndex must be
 * below nextFs' last index.
 */
package phoneconfirmation

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class FocusNextLambda(
    private val currentIndex: Int,
    private val nextFs: List<FocusRequester>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(state: KeyboardActionScope) {
        nextFs[currentIndex + 1].requestFocus()
    }
}
