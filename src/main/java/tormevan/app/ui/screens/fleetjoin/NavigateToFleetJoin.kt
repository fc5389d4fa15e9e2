/*
 * Navigation options that reuse an existing top destination and pop back to joinFleetRoute, which
 * SetLaunchSingleTop makes inclusive.
 */
package tormevan.app.ui.screens.fleetjoin

import androidx.navigation.NavOptionsBuilder

object NavigateToFleetJoin : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            launchSingleTop = true
            popUpTo("joinFleetRoute", SetLaunchSingleTop)
        }
    }
}
