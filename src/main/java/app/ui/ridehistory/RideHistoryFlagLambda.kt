package app.ui.ridehistory

/**
 * Navigation builder lambda that switches the builder's flag on.
 */
data object RideHistoryFlagLambda : (androidx.navigation.NavOptionsBuilder) -> Unit {

    /**
     * Sets b to true on the builder it is given and does nothing else.
     */
    override fun invoke(p1: androidx.navigation.NavOptionsBuilder) {
        p1.launchSingleTop = true
    }

}
