/*
 * Defines the navigation event that opens the registration route.
 */
package app.ui.registration

import app.ui.navigation.NavigationEvent
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

val registrationRoute = NavigationEvent.NavigateTo(
    "registrationRoute",
    navOptions(fun NavOptionsBuilder.() { val builder = this
        // Popping up to rootGraph clears the entries above it, and single top avoids stacking a
        // second copy when registration is already on top.
        builder.popUpTo("rootGraph")
        builder.launchSingleTop = true
    }),
    null,
)
