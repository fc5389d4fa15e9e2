package lv

import p6.n0_2

internal object SetFlagTrueLambda : (n0_2) -> Unit {

    /**
     * Sets flag b on the options builder it is given.
     */
    override fun invoke(optionsBuilder: n0_2) {
        optionsBuilder.b = true
    }
}
