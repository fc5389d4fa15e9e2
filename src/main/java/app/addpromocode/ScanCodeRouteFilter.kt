package app.addpromocode

import app.extensions.RouteMatcher
import k1.m1_2
import k1.n1_2

class ScanCodeRouteFilter :
    Function1<k1.n_2<p6.i_2>, n1_2?> {

    override fun invoke(entry: k1.n_2<p6.i_2>): n1_2? {

        // Matches the route pattern literally, so the placeholder text must match the declared
        // route exactly.
        val matches =
            RouteMatcher.matchesPrefix(
                entry.f().b,
                "scanCodeRoute/{argumentPlaceholder}"
            )

        // When the route matches, the result comes from entry.b(); any other route yields null.
        return if (matches) {
            m1_2.a
            entry.b()
        }
        else null
    }

    companion object {
        val instance =
            ScanCodeRouteFilter()
    }
}
