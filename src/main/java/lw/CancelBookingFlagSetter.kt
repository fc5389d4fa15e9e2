package lw

import p6.n0_2

internal class CancelBookingFlagSetter : (n0_2) -> Unit {

    override fun invoke(optionBuilder: n0_2) {
        optionBuilder.b = true
    }

    companion object {
        /**
         * One shared instance, so callers do not create a new setter each time.
         */
        val instance = CancelBookingFlagSetter()
    }
}
