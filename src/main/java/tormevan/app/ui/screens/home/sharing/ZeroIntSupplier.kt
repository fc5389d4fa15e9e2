/*
 * Supplier that creates a new int state starting at zero on every call.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object ZeroIntSupplier : () -> MutableIntState {
  override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
