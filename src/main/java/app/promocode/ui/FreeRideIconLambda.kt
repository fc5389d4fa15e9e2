package app.promocode.ui

import androidx.compose.runtime.Composer
import er.h_2
import tormevan.app.ui.screens.sahrepromocode.FreeRideIcon

class FreeRideIconLambda(

    val changedFlags: Int,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        // Ignores the changed value it receives and passes the captured flags with bit 1 set.
        FreeRideIcon(composer, h_2.e(changedFlags or 1))
    }
}
