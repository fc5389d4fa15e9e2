package app.taxi.ui

import p6.n0_2

/**
 * Sets only b; c is left as it was.
 */
object SetFlagTrue : (n0_2) -> Unit {
    override fun invoke(n: n0_2) {
        n.b = true
    }
}
