/*
 * A stateless function object that accepts any FocusState and returns Unit, so focus changes sent
 * to it have no effect.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.ui.focus.FocusState

/**
 * The end-ride screen's bottom panel (end-ride and support buttons) takes its focus changes here
 * (EndRideScreenContent's onFocusChanged). The panel holds only buttons, which keep no state of
 * their own across focus, so a change needs no action.
 */
object BottomPanelFocusHandler : (FocusState) -> Unit {
    override fun invoke(state: FocusState) = Unit
}
