package app.ui.idverification

/**
 * Navigation builder lambda that switches the builder's flag on.
 */
data object IdVerificationFlagLambda : (p6.n0_2) -> Unit {

    /**
     * Sets b to true on the builder it is given and does nothing else.
     */
    override fun invoke(p1: p6.n0_2) {
        p1.b = true
    }

}
