package app.ui.registration

import app.ui.navigation.NavigationEvent

/**
 * Navigation event for the registration route; the builder closure configures how the route is
 * pushed relative to "rootGraph".
 */
val registrationRoute = NavigationEvent.NavigateTo(
    "registrationRoute",
    se.f1_2.x { builder: p6.n0_2 ->
        p6.n0_2.b(builder, "rootGraph")
        builder.b = true
    },
    null,
)
