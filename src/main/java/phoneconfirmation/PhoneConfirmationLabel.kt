/*
 * Holds a text and, when invoked during composition, renders it through ConfirmationInfoText.
 */
package phoneconfirmation

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.phoneconfirmation.ConfirmationInfoText

class PhoneConfirmationLabel(private val text: String) {
    @Composable
    operator fun invoke() {
        ConfirmationInfoText(text)
    }
}
