/*
 * Holds one shared composable lambda for a navigation destination's content. Given the animated
 * content scope, back stack entry and composer, it ignores the scope and entry and renders
 * SharePromoCodeRoute. Because it is an object property, every use shares the same instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.promocode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.internal.composableLambdaInstance
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeRoute

object PromoComposables {

    val contentLambda = composableLambdaInstance(
        -182115335,
        false,
        { _: AnimatedContentScope, _: NavBackStackEntry, composer: Composer, _: Int ->
            invokeComposable(composer) { SharePromoCodeRoute() }
        },
    )
}
