/*
 * Captures the code digits, the change callback and one focus requester per box. When invoked
 * during composition, it renders them as an SMS code input row. DeleteKeyHandler treats a null
 * digit as an empty box.
 */
package phoneconfirmation

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.phoneconfirmation.SmsCodeInputRow
import androidx.compose.ui.focus.FocusRequester

class PhoneConfirmationOtpBoxes(
    private val digits: List<Char?>,
    private val onDigitChange: (Int, String) -> Unit,
    private val fieldStates: List<FocusRequester>
) {
    @Composable
    operator fun invoke() {
        // Calls the SmsCodeInputRow composable with the provided parameters
        SmsCodeInputRow(digits, onDigitChange, fieldStates)
    }
}
