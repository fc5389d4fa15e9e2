package app.ride.listener

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class DismissHandler(
    private val sheetState: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Calls clearFocus(false) on the sheet state; the scope argument is ignored.
        sheetState.clearFocus(false)
    }
}
