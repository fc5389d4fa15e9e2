package app.navigation.support

import extensions.matchesPrefix
import k1.k1_2
import k1.n_2
import p6.i_2
import py.a_2

object TutorialOrWebViewMatcher : (n_2<i_2>) -> Any? {
    /**
     * Tutorial entries get k1_2.a, web view entries a_2.a with 5, others null.
     */
    override fun invoke(scope: n_2<i_2>): Any? = scope.c().let { entry ->
        when {
            entry.b.matchesPrefix("tutorialRoute/{argumentPlaceholder}") -> k1_2.a
            entry.b.matchesPrefix("webViewRoute/{argumentPlaceholder}") -> a_2.a(scope, 5)
            else -> null
        }
    }
}
