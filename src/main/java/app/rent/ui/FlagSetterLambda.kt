package app.rent.ui

import p6.n0_2

internal object FlagSetterLambda : Function1<n0_2, Unit> {
    override fun invoke(opt: n0_2) {
        // Sets b to true on the given n0_2 and returns nothing else.
        opt.b = true
    }
}
