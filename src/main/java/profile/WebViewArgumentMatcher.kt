package profile

import k1.n_2
import navigation.NavDestinations
import p6.i_2

object WebViewArgumentMatcher : Function1<n_2<i_2>, Any?> {
    /**
     * Returns null for any route other than the web view pattern.
     */
    override fun invoke(p1: n_2<i_2>): Any? = if (p1.f().b == "webViewRoute/{argumentPlaceholder}") NavDestinations.exitTransition(p1, 4) else null
}
