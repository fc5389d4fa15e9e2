/*
 * Shows the registration route with a Hilt view model taken from the registrationGraph back stack
 * entry, so the screens in that graph share one model instance.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import tormevan.app.ui.screens.registration.RegistrationRoute
import tormevan.app.ui.screens.registration.RegistrationViewModel

@Composable
internal fun RegistrationScreenContent(
    controller: NavController,
    navBackStackEntry: NavBackStackEntry,
) {
    // the view model is scoped to the registration graph entry
    val parentEntry = remember(navBackStackEntry) {
        // Keyed on navBackStackEntry, the lookup runs again only when the entry changes;
        // getBackStackEntry throws if registrationGraph is not on the back stack.
        controller.getBackStackEntry("registrationGraph")
    }
    val viewModel: RegistrationViewModel = hiltViewModel(parentEntry)
    RegistrationRoute(model = viewModel)
}
