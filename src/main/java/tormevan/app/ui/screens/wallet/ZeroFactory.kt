/*
 * Returns a new Compose int state starting at zero on each call.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.mutableIntStateOf

internal object ZeroFactory : () -> Any {
    override fun invoke(): Any = mutableIntStateOf(0)
}
