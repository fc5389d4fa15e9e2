package phoneconfirmation

import y1.v0_2
import y2.j_2

/**
 * Clears focus on invocation, passing false to n.
 */
class ClearFocusLambda(private val focusState: j_2) : (v0_2) -> Unit {
    override fun invoke(state: v0_2) {
        focusState.n(false)
    }
}
