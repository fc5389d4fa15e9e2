/*
 * Size callback that stores the height of each reported IntSize into the int state and ignores the
 * width.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class UIntIndexSetter(val state: MutableIntState) : (IntSize) -> Unit {
  // Keeps the measured height
  override fun invoke(p1: IntSize) {
    this.state.intValue = p1.height
  }
}
