package phoneconfirmation

import app.ui.base.BaseViewModel

/**
 * Event of the phone confirmation screen: move the focus to the code box at [index] (the next box
 * after a digit was typed, the cleared box after a delete). PhoneConfirmationRoute requests the
 * focus of that box's FocusRequester.
 */
data class RequestTimeMonitor(val index: Int) : BaseViewModel.UiEvent
