/*
 * Sets launchSingleTop, so a destination already on top is reused.
 */
package app.ui.fleetjoin

import androidx.navigation.NavOptionsBuilder

object SetFlagLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) { options.launchSingleTop = true }
}
