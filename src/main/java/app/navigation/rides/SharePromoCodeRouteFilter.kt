package app.navigation.rides

import extensions.matchesPrefix
import k1.n_2
import p6.i_2

/**
 * Returns scope.b() when the entry from f() matches the share-promo-code prefix, otherwise null.
 */
object SharePromoCodeRouteFilter : (n_2<i_2>) -> Any? {
    override fun invoke(scope: n_2<i_2>): Any? = scope.f().let {
        if (it.b.matchesPrefix("sharePromoCodeRoute")) {
            scope.b()
        } else {
            null
        }
    }
}
