/*
 * Composable lambda that renders ShareButtons with the four captured actions in constructor order.
 * The first constructor argument becomes ShareButtons' first callback, and so on, so both orders
 * must change together.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.promocode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.sahrepromocode.ShareButtons

class PromoScreenActionsLambda(

    val firstAction: () -> Unit,

    val secondAction: () -> Unit,

    val thirdAction: () -> Unit,

    val fourthAction: () -> Unit,

    val changedFlags: Int,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        invokeComposable(composer) {
            ShareButtons(
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
            )
        }
    }
}
