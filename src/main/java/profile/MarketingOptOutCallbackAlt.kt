package profile

import y1.v0_2
import y2.j_2

class MarketingOptOutCallbackAlt(
    private val clearFlag: j_2
) : Function1<v0_2, Unit> {
    override fun invoke(p1: v0_2) {
        // Always passes false and ignores the callback argument.
        clearFlag.n(false)
    }
}
