/*
 * Navigation options lambda that enables launchSingleTop, so a destination already on top is not
 * stacked twice.
 */
package px

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(
        builder: NavOptionsBuilder,
    ) {
            builder.launchSingleTop = true
    }
}
