package app.promocode.ui

import p6.n0_2

object EnableFlagSetter : (n0_2) -> Unit {

    override fun invoke(
        builder: n0_2,
    ) {
        // Sets only b on the builder it receives; every other field is left alone.
        builder.b = true
    }
}
