package ev

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options builder that only sets the single top flag.
 */
object LaunchSingleTopLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Configure navigation to launch a single top route
        options.launchSingleTop = true
    }
}
