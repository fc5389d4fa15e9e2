/*
 * Reducer step that copies the previous view state and changes only whether continue is enabled.
 */
package tormevan.app.ui.screens.phoneconfirmation

import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel.PhoneConfirmationViewState

class ContinueEnabledUpdater(
    private val scope: CoroutineScope,
    private val codes: List<Char?>
) : (PhoneConfirmationViewState) -> PhoneConfirmationViewState {

    /**
     * Continue is enabled only when no slot is null, so one empty box out of six keeps it off.
     */
    override fun invoke(prevState: PhoneConfirmationViewState) =
        prevState.copy(isContinueButtonEnabled = !codes.contains(null))
}
