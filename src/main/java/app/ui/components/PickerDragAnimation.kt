package app.ui.components

import kotlinx.coroutines.CoroutineScope

class PickerDragAnimation(
    private val animatable: l1.b_2<Float, l1.o_2>,
    private val delta: Float
) : suspend (CoroutineScope) -> Unit {
    /**
     * Moves by delta from the current value, so repeated calls accumulate.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.e(animatable.d() + delta)
    }
}
