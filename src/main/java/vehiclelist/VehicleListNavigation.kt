package vehiclelist

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent

/** Opens the vehicle list (single top, so a second tap does not stack it). */
fun vehicleListNavigation(): NavigationEvent.NavigateTo =
    NavigationEvent.NavigateTo("vehicleListRoute", navOptions { launchSingleTop = true }, null)
