package app.util2

import p6.n0_2

object ExpandFlagSetter : Function1<n0_2, Unit> {
    /**
     * Sets b to true on the given options every time.
     */
    override fun invoke(options: n0_2) {
        options.b = true
    }
}
