/*
 * Navigation options that use launchSingleTop so repeated navigation does not stack the rate-ride
 * destination.
 */
package app.ui.raterideplay

import androidx.navigation.NavOptionsBuilder

val RateRideShowLambda: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
