package phoneconfirmation

import i2.i1_2
import y2.z_2

/**
 * Mirrors the focus state into the given state holder.
 */
class StateSetterLambda(private val state: i1_2<Boolean>) : (z_2) -> Unit {
    override fun invoke(focusState: z_2) {
        val isFocused = focusState.c()
        state.value = isFocused
    }
}
