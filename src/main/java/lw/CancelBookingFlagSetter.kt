/*
 * Sets launchSingleTop on navigation options, reusing the top destination.
 */
package lw

import androidx.navigation.NavOptionsBuilder

internal class CancelBookingFlagSetter : (NavOptionsBuilder) -> Unit {

    override fun invoke(optionBuilder: NavOptionsBuilder) {
        optionBuilder.launchSingleTop = true
    }

    companion object {
        /**
         * One shared, stateless instance for callers.
         */
        val instance = CancelBookingFlagSetter()
    }
}
