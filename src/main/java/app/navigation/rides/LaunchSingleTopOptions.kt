package app.navigation.rides

import p6.n0_2

/**
 * Options callback that sets flag b to true on every call.
 */
object LaunchSingleTopOptions : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        options.b = true
    }
}
