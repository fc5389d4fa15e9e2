package generalerror

import app.ui.navigation.NavigationEvent
import assetpacks.NavOptionsFactory

fun createGeneralErrorRoute(): NavigationEvent.NavigateTo = NavigationEvent.NavigateTo(
    route = "generalErrorRoute",
    navOptions = NavOptionsFactory.build {
        // Single top keeps repeated error events from stacking several identical dialogs.
        launchSingleTop = true
    },
    null)
