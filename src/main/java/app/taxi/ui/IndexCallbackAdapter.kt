/*
 * Writes the height part of each IntSize it receives into the held MutableIntState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.taxi.ui

import androidx.compose.runtime.MutableIntState

class IndexCallbackAdapter(private val consumer: MutableIntState) : (androidx.compose.ui.unit.IntSize) -> Unit {
    override fun invoke(i: androidx.compose.ui.unit.IntSize) {
        // Lower 32 bits of the packed value
        val index = (i.packedValue and 0xffffffffL).toInt()
        // For a 300 by 120 size this stores 120, and the width is dropped.
        consumer.intValue = index
    }
}
