package app.home.compose

import k4.m_2

class UnsignedIntConsumer(
    private val callback: (Int) -> Unit
) : (m_2) -> Unit {
    /**
     * Masks to 32 bits before narrowing, e.g. 0x1_0000_0005 gives 5.
     */
    override fun invoke(p1: m_2) {
        // Low 32 bits of the packed value
        callback((p1.a and 0xffffffffL).toInt())
    }
}
