package app.sharing.coroutines

import p6.n0_2

/**
 * Callback that accepts its argument and does nothing.
 */
object NoOpLambda : (n0_2) -> Unit {
    override fun invoke(options: n0_2) = Unit
}
