/*
 * Navigation options block that only sets launchSingleTop, so repeat navigation reuses the top
 * destination.
 */
package gallenex

import androidx.navigation.NavOptionsBuilder

internal val LaunchSingleTopBlock: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
