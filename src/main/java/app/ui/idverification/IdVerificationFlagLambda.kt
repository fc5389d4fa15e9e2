package app.ui.idverification

/**
 * Navigation builder lambda that switches the builder's flag on.
 */
data object IdVerificationFlagLambda : (androidx.navigation.NavOptionsBuilder) -> Unit {

    /**
     * Sets b to true on the builder it is given and does nothing else.
     */
    override fun invoke(p1: androidx.navigation.NavOptionsBuilder) {
        p1.launchSingleTop = true
    }

}
