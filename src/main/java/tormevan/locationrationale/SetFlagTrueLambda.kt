/*
 * Navigation-options lambda that sets launchSingleTop to true on the builder it receives.
 */
package tormevan.locationrationale

import androidx.navigation.NavOptionsBuilder

object SetFlagTrueLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }
}
