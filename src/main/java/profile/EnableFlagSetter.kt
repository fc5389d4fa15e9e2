package profile

import p6.n0_2

object EnableFlagSetter : Function1<n0_2, Unit> {
    override fun invoke(p1: n0_2) {
        // Always sets the flag to true and never clears it.
        p1.b = true
    }
}
