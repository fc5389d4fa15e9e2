/*
 * Navigation options lambda that sets launchSingleTop, so the destination is not stacked twice.
 */
package loyalty

import androidx.navigation.NavOptionsBuilder

val LoyaltyDismissLambda: (NavOptionsBuilder) -> Unit = { options ->
    options.launchSingleTop = true
}
