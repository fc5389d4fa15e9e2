/*
 * Callback that stores only the height of an IntSize in a MutableIntState. IntSize keeps the
 * height in the low 32 bits, so a 100×40 size stores 40.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.home.rental

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class UnsignedIntSetter(private val target: MutableIntState) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        // Low 32 bits of the packed value
        val asInt = (value.packedValue and 0xffffffffL).toInt()
        target.intValue = asInt
    }
}
