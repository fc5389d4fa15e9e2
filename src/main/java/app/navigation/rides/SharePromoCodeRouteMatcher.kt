package app.navigation.rides

import extensions.matchesPrefix
import k1.k1_2
import k1.n_2
import p6.i_2

object SharePromoCodeRouteMatcher : (n_2<i_2>) -> Any? {
    /**
     * Yields k1_2.a only for share-promo-code entries from c(); null otherwise.
     */
    override fun invoke(scope: n_2<i_2>): Any? = scope.c().let { if (it.b.matchesPrefix("sharePromoCodeRoute")) k1_2.a else null }
}
