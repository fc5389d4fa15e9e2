package app.ui.common

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/** Stores the measured height in the given state. */
class SliderValueUpdater(
    private val state: MutableIntState
) : Function1<IntSize, Unit> {
    /**
     * Only the height in pixels is stored; width changes are ignored.
     */
    override fun invoke(size: IntSize) {
        state.intValue = size.height
    }
}
