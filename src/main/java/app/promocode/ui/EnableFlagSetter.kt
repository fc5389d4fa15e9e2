/*
 * Navigation options block enabling launchSingleTop, so a destination already on top is not
 * stacked again.
 */
package app.promocode.ui

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : (NavOptionsBuilder) -> Unit {

    override fun invoke(
        builder: NavOptionsBuilder,
    ) {
        builder.launchSingleTop = true
    }
}
