package app.renlalor

import p6.w0_2

/**
 * Sets the holder flag to true; used when configuring popUpTo options.
 */
object SetFlagTrueAction : Function1<w0_2, Unit> {
    override fun invoke(holder: w0_2) {
        holder.a = true
    }
}
