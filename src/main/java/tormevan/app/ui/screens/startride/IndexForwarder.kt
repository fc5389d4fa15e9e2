/*
 * A size callback that stores an IntSize's height, held in the lower 32 bits of its packed value,
 * into a MutableIntState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.startride

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class IndexForwarder(private val target: MutableIntState) : (IntSize) -> Unit {
  override fun invoke(p1: IntSize) {
    // Lower 32 bits of the packed value
    target.intValue = (p1.packedValue and 0xffffffffL).toInt()
  }
}
