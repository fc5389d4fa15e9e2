/*
 * Passes only one velocity component to the suspending callback, together with the given scope: y
 * for Vertical orientation and x for any other orientation.
 */
package n1

import androidx.compose.foundation.gestures.Orientation
import kotlinx.coroutines.CoroutineScope

class b0_2(
    private val onDrag: suspend (CoroutineScope, Float) -> Unit,
    private val orientation: Orientation
) {
    suspend operator fun invoke(scope: CoroutineScope, velocity: androidx.compose.ui.unit.Velocity) {
        val packedVelocity = velocity
        val value = if (orientation == Orientation.Vertical) {
            packedVelocity.y
        } else {
            packedVelocity.x
        }
        // A velocity of (3, -7) with Vertical orientation passes -7.
        onDrag(scope, value)
    }
}
