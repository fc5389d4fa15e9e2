package app.taxi.ui

import p6.n0_2

/**
 * Sets both b and c to true; SetFlagTrue sets only b.
 */
object SetBothFlagsTrue : (n0_2) -> Unit {
    override fun invoke(n: n0_2) {
        n.b = true
        n.c = true
    }
}
