/*
 * Callback that writes each received index into the given MutableIntState.
 */
package app.home.compose

import androidx.compose.runtime.MutableIntState

class IndexStateSetter(private val indexState: MutableIntState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        indexState.intValue = index
    }
}
