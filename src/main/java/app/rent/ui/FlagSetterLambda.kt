package app.rent.ui

import androidx.navigation.NavOptionsBuilder

internal object FlagSetterLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(opt: NavOptionsBuilder) {
        // Sets b to true on the given NavOptionsBuilder and returns nothing else.
        opt.launchSingleTop = true
    }
}
