/*
 * Collects the zone repository's preferences, maps each to its deep link screen, drops empty
 * values and hands the rest to a handler. The "loyalty" screen triggers navigation to the loyalty
 * route. Every non-empty screen, recognised or not, is then cleared in the DataStore. Collection
 * suspends for as long as the preferences flow keeps emitting.
 */
package app.home.compose

import androidx.datastore.preferences.core.edit
import app.preferences2.SetDeepLinkScreen as ClearDeepLinkScreen
import androidx.datastore.preferences.core.MutablePreferences
import app.ui.navigation.NavigationEvent
import androidx.navigation.navOptions
import kotlinx.coroutines.flow.FlowCollector
import loyalty.LoyaltyDismissLambda
import tormevan.app.ui.screens.home.HomeViewModel

internal class ObserveDeepLinkScreenAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.zoneRepository.getPreferences()
            .collect(DeepLinkMapper(DeepLinkFilter(FlowCollector<String> { screen ->
                if (screen == "loyalty") {
                    viewModel.vehicleRepository.navigate(
                        NavigationEvent.NavigateTo(
                            route = "loyaltyRoute",
                            navOptions = navOptions(LoyaltyDismissLambda),
                        ),
                    )
                }
                // The deep link screen has been handled, so it is cleared
                @Suppress("UNCHECKED_CAST")
                viewModel.zoneRepository.dataStore.edit(ClearDeepLinkScreen("", null) as suspend (MutablePreferences) -> Unit)
            })))
    }
}
