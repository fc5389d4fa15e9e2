package callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import tormevan.app.ui.screens.login.LoginScreen
import tormevan.app.ui.screens.registration.RegistrationViewModel

/** Registration screen composable with a ViewModel scoped to the registration graph. */
class RegistrationScreenRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model is taken from the registration graph's back stack entry.
        val graphEntry = remember(backStackEntry) {
            // Keyed on the entry so recomposition reuses the lookup; this throws if
            // "registrationGraph" is not on the back stack.
            navController.getBackStackEntry("registrationGraph")
        }
        // Scoping to the graph entry lets every screen in the registration graph share this view
        // model instance.
        val viewModel: RegistrationViewModel = hiltViewModel(graphEntry)
        LoginScreen(registrationViewModel = viewModel)
    }
}
