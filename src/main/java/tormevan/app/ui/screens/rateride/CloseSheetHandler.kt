/*
 * A one-argument callback that ignores its argument and asks the FocusManager to clear focus
 * without forcing it.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.ui.focus.FocusManager

private class CloseSheetHandler(
    private val focusManager: FocusManager
) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        focusManager.clearFocus(force = false)
    }
}
