/*
 * Sets navigation options so that navigating reuses the top destination instead of stacking a
 * duplicate copy.
 */
package profile

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
