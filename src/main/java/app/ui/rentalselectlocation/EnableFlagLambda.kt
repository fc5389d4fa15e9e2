/*
 * Navigation options block that sets launchSingleTop, so a destination already on top isn't
 * stacked again.
 */
package app.ui.rentalselectlocation

import androidx.navigation.NavOptionsBuilder

object EnableFlagLambda :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(
        options: NavOptionsBuilder
    ) {
        options.launchSingleTop = true
    }
}
