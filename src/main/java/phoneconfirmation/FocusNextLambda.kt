package phoneconfirmation

import y1.v0_2
import y2.u_2

/**
 * Moves focus to the next field; the current index must not be the last one.
 */
class FocusNextLambda(
    private val currentIndex: Int,
    private val nextFs: List<u_2>
) : (v0_2) -> Unit {
    override fun invoke(state: v0_2) {
        nextFs[currentIndex + 1].a()
    }
}
