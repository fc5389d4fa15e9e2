package app.navigation.support

import extensions.matchesPrefix
import k1.n_2
import p6.i_2
import py.a_2

object TutorialOrWebViewFilter : (n_2<i_2>) -> Any? {
    override fun invoke(scope: n_2<i_2>): Any? = scope.f().let { entry ->
        when {

            // Tutorial is checked before web view; the first matching prefix wins.
            entry.b.matchesPrefix("tutorialRoute/{argumentPlaceholder}") -> scope.b()

            // Web view entries go to a_2.b with 4 instead of scope.b().
            entry.b.matchesPrefix("webViewRoute/{argumentPlaceholder}") -> a_2.b(scope, 4)

            else -> null
        }
    }
}
