package app.home.compose

import i2.g1_2

/**
 * Forwards each index unchanged to the state's l method.
 */
class IndexStateSetter(private val indexState: g1_2) : (Int) -> Unit {
    override fun invoke(index: Int) {
        indexState.l(index)
    }
}
