package app.ui.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import p6.i_2
import p6.j0_2
import tormevan.app.ui.screens.registration.RegistrationRoute
import tormevan.app.ui.screens.registration.RegistrationViewModel

@Composable
internal fun RegistrationScreenContent(
    controller: j0_2,
    navBackStackEntry: i_2,
) {
    // the view model is scoped to the registration graph entry
    val parentEntry = remember(navBackStackEntry) {
        // Keyed on the back stack entry so the graph lookup reruns only when the entry changes;
        // this lookup fails unless "registrationGraph" is on the back stack.
        controller.h("registrationGraph")
    }
    // Sharing the graph entry lets every registration screen get the same view model instance and
    // state.
    val viewModel: RegistrationViewModel = hiltViewModel(parentEntry)
    RegistrationRoute(model = viewModel)
}
