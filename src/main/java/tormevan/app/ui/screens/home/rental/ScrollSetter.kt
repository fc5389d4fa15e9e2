package tormevan.app.ui.screens.home.rental

import i2.g1_2

/**
 * Forwards the received int unchanged to the target.
 */
class ScrollSetter(private val target: g1_2) : (Int) -> Unit {
    override fun invoke(value: Int) { target.l(value) }
}
