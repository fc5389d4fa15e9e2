/*
 * Composable lambda that renders CarSelection.Content with the captured text, click handler and
 * localization, using the given composer and passing changedFlags or 1 through h_2.e.
 */
package app.promocode.state

import androidx.compose.runtime.Composer
import app.ui.theme.CarSelection
import core.data.app.Localization
import er.h_2

class CarSelectionLambda(

    val changedFlags: Int,

    val text: String,

    val onClick: () -> Unit,

    val localization: Localization,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        val nextComposeFlags = h_2.e(changedFlags or 1)
        CarSelection.Content(nextComposeFlags, composer, text, onClick, localization)
    }
}
