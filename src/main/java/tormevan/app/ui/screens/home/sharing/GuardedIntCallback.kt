/*
 * Binds a fixed index to an Int callback and calls it with that index only when the loading state
 * is false.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableState

class GuardedIntCallback(
  val callback: (Int) -> Unit,
  val index: Int,
  val loadingState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    if (!loadingState.value) {
      callback(index)
    }
  }
}
