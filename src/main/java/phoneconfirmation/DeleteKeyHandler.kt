/*
 * Backspace handler for one code box. Pressed on an empty box other than the first, it clears the
 * previous box through onDigitChange. Every path returns false, so the key event is never
 * consumed.
 */
package phoneconfirmation

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class DeleteKeyHandler(
    private val boxIndex: Int,
    private val currentDigit: Char?,
    private val onDigitChange: (Int, String) -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.Backspace) {
            if (boxIndex > 0 && currentDigit == null) {
                onDigitChange(boxIndex - 1, "")
                return false
            }
        }
        return false
    }
}
