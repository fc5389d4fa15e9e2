package app.taxi.ui

import i2.g1_2

class IndexCallbackAdapter(private val consumer: g1_2) : (k4.m_2) -> Unit {
    override fun invoke(i: k4.m_2) {
        // Lower 32 bits of the packed value
        val index = (i.a and 0xffffffffL).toInt()
        // The index is the low 32 bits of the packed value; the high 32 bits are dropped before
        // the consumer sees it.
        consumer.l(index)
    }
}
