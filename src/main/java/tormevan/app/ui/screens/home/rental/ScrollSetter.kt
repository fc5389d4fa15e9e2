/*
 * Callback that writes each Int it receives into the given MutableIntState, so readers of that
 * state see the latest value.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.runtime.MutableIntState

class ScrollSetter(private val target: MutableIntState) : (Int) -> Unit {
    override fun invoke(value: Int) { target.intValue = value }
}
