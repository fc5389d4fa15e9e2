/*
 * Action that sets the given Boolean state to true when invoked.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableState

class SetTrueAction(val visibleState: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    visibleState.value = true
  }
}
