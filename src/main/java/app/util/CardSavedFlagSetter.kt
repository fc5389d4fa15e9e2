package app.util

import p6.n0_2

/**
 * Sets b to true on the options it is given.
 */
object CardSavedFlagSetter : (n0_2) -> Unit { override fun invoke(options: n0_2) { options.b = true } }
