/*
 * Composable lambda that renders FreeRideIcon by running it through invokeComposable with the
 * composer it receives.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.promocode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.sahrepromocode.FreeRideIcon

class FreeRideIconLambda(

    val changedFlags: Int,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        invokeComposable(composer) { FreeRideIcon() }
    }
}
