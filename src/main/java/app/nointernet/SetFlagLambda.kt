/*
 * Navigation options callback that sets launchSingleTop, so navigating reuses a matching
 * destination already on top instead of stacking a copy.
 */
package app.nointernet

import androidx.navigation.NavOptionsBuilder

object SetFlagLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
