package profile

import k1.n_2
import navigation.NavDestinations
import p6.i_2

object WebViewRouteMatcher {
    operator fun invoke(entry: n_2<i_2>): Any? {
        // Applies the enter transition only for the web view route pattern; otherwise null.
        return if (entry.c().b == "webViewRoute/{argumentPlaceholder}") NavDestinations.enterTransition(
            entry,
            5
        ) else null
    }
}
