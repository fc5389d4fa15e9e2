package app.addpromocode

import y1.v0_2
import y2.j_2

internal class DisableOnClickAction internal constructor(internal val state: j_2):
    Function1<v0_2, Unit> {

    /**
     * Ignores its argument and always writes false to the state.
     */
    override fun invoke(p1: v0_2) {
        state.n(false)
    }
}
