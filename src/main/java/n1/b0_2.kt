package n1

import androidx.compose.foundation.gestures.Orientation
import kotlinx.coroutines.CoroutineScope

class b0_2(
    private val onDrag: suspend (CoroutineScope, Float) -> Unit,
    private val orientation: Orientation
) {
    suspend operator fun invoke(scope: CoroutineScope, velocity: k4.s_2) {
        val packedVelocity = velocity.a
        // Vertical drags take the packed velocity's y part, any other orientation its x part.
        val value = if (orientation == Orientation.Vertical) {
            k4.s_2.c(packedVelocity)
        } else {
            k4.s_2.b(packedVelocity)
        }
        onDrag(scope, value)
    }
}
