package app.ui.registration

import app.extensions.matchesPrefix
import app.ui.animation.sharedAxisIn

object registrationEnterTransitionResolver : (k1.n_2<p6.i_2>) -> k1.m1_2? {
    override operator fun invoke(backStackEntry: k1.n_2<p6.i_2>): k1.m1_2? {
        val route = backStackEntry.f().b
        return when {
            // Routes are matched by prefix, so placeholder segments must match the registered
            // route pattern text.
            route.matchesPrefix("phoneConfirmationRoute/{argumentPlaceholder}") ||
            route.matchesPrefix("chooseCountryRoute") ||
            route.matchesPrefix("webViewRoute/{argumentPlaceholder}") -> {
                sharedAxisIn(backStackEntry, 4)
            }

            // The scan screen uses the entry's own transition instead of the shared axis.
            route.matchesPrefix("scanIdRoute") -> {
                backStackEntry.b()
            }

            else -> {
                // Null leaves the navigation host's default enter transition in place.
                null
            }
        }
    }
}
