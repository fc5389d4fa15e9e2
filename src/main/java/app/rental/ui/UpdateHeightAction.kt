/*
 * Copies the height of each reported IntSize into the given state and ignores the width, replacing
 * any earlier value.
 */
package app.rental.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class UpdateHeightAction(
    private val heightState: MutableIntState,
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        heightState.intValue = size.height
    }
}
