package app.promocode.ui

import androidx.compose.runtime.Composer
import er.h_2
import tormevan.app.ui.screens.sahrepromocode.PromoCodeBox

class PromoCodeBoxLambda(

    val promoCode: String,
    val changedFlags: Int,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        // Uses the captured flags with bit 1 set, not the changed value passed in.
        PromoCodeBox(
                h_2.e(changedFlags or 1),
                composer,
                promoCode,
        )
    }
}
