package tormevan.app.ui.screens.startride

import i2.g1_2
import k4.m_2

/**
 * Passes only the lower 32 bits of a onward.
 */
class IndexForwarder(private val target: g1_2) : (m_2) -> Unit {
  override fun invoke(p1: m_2) {
    // Lower 32 bits of the packed value
    target.l((p1.a and 0xffffffffL).toInt())
  }
}
