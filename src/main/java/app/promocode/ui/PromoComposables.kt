package app.promocode.ui

import androidx.compose.runtime.Composer
import k1.l_2
import p6.i_2
import q2.a_2
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeRoute

object PromoComposables {

    /**
     * Singleton composable wrapper around the share-promo-code route; the key and the false flag
     * are passed as they stand.
     */
    val contentLambda = a_2(
        -182115335,
        { _: l_2, _: i_2, composer: Composer, _: Int ->
            SharePromoCodeRoute(null, composer, 0, 1)
        },
        false,
    )
}
