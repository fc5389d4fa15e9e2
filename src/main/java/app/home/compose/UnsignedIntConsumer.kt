/*
 * Converts each IntSize into one Int cut from its packed value and passes it to the callback.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.home.compose

import androidx.compose.ui.unit.IntSize

class UnsignedIntConsumer(
    private val callback: (Int) -> Unit
) : (IntSize) -> Unit {
    override fun invoke(p1: IntSize) {
        // Low 32 bits of the packed value
        callback((p1.packedValue and 0xffffffffL).toInt())
    }
}
