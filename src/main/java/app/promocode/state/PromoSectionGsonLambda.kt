@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.promocode.state

import androidx.compose.runtime.Composer
import core.data.app.Localization
import androidx.compose.runtime.updateChangedFlags

class PromoSectionGsonLambda(

    val changedFlags: Int,

    val text: String,

    val onClick: () -> Unit,

    val localization: Localization,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        // Bit 1 is forced on the captured flags; the changed value passed in is ignored.
        val nextComposeFlags = updateChangedFlags(changedFlags or 1)
        com.google.gson.internal.h_2.a(nextComposeFlags, composer, text, onClick, localization)
    }
}
