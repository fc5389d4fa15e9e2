package app.elrirel

import p6.n0_2

/**
 * Sets the b flag on the options it receives to true; nothing else in the options is touched.
 */
internal object ResetFlagAction : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        options.b = true
    }
}
