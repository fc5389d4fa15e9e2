package app.welvevia

import p6.n0_2

/**
 * Sets the b flag to true on the given options; one shared instance is kept in the companion.
 */
class EnableFlagSetter() : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        options.b = true
    }

    companion object {
        val setEnabledInstance = EnableFlagSetter()
    }
}
