package app.ui.registration

import app.extensions.matchesPrefix
import app.ui.animation.sharedAxisOut

object registrationExitTransitionResolver : (k1.n_2<p6.i_2>) -> k1.k1_2? {
    override operator fun invoke(backStackEntry: k1.n_2<p6.i_2>): k1.k1_2? {
        val route = backStackEntry.c().b
        return when {
            // These prefixes mirror the enter resolver; keep both lists in step so forward and
            // back animations pair up.
            route.matchesPrefix("phoneConfirmationRoute/{argumentPlaceholder}") ||
            route.matchesPrefix("chooseCountryRoute") ||
            route.matchesPrefix("webViewRoute/{argumentPlaceholder}") -> {
                sharedAxisOut(backStackEntry, 5)
            }

            route.matchesPrefix("scanIdRoute") -> {
                // The scan screen gets the fixed constant exit rather than the shared axis.
                k1.k1_2.a
            }

            else -> {
                // Null leaves the navigation host's default exit transition in place.
                null
            }
        }
    }
}
