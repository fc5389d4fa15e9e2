package app.ui.fleetjoin

import p6.n0_2

object SetFlagLambda : (n0_2) -> Unit {
    /**
     * Sets b to true and changes no other option.
     */
    override fun invoke(options: n0_2) { options.b = true }
}
