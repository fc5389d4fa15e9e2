/*
 * Returns a new Compose int state starting at -1 per call.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.mutableIntStateOf

internal object NegativeOneFactory : () -> Any {
    override fun invoke(): Any = mutableIntStateOf(-1)
}
