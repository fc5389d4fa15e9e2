package tormevan.app.ui.screens.home.rental

import i2.g1_2
import k4.m_2

class UnsignedIntSetter(private val target: g1_2) : (m_2) -> Unit {
    override fun invoke(value: m_2) {
        // Low 32 bits of the packed value
        val asInt = (value.a and 0xffffffffL).toInt()
        target.l(asInt)
    }
}
