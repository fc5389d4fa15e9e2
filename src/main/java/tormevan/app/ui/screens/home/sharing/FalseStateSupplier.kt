/*
 * Supplier that returns a new Compose Boolean state, starting at false, on each call.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateSupplier : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
