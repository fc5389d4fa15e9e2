package ev

import p6.n0_2

/**
 * Navigation options builder that only sets the single top flag.
 */
object LaunchSingleTopLambda : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        // Configure navigation to launch a single top route
        options.b = true
    }
}
