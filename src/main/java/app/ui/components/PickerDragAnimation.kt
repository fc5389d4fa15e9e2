/*
 * Moves a float Animatable by a fixed delta each time this suspend block runs; the scope argument
 * is unused.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class PickerDragAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val delta: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapTo jumps straight to the new value, with no animation in between.
        animatable.snapTo(animatable.value + delta)
    }
}
