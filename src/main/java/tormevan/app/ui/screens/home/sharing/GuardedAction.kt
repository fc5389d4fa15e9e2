/*
 * Wraps an action so that invoking it runs the action only while the loading state is false.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableState

class GuardedAction(
  val action: () -> Unit,
  val loadingState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    if (!loadingState.value) {
      action()
    }
  }
}
