package app.selection

import androidx.compose.runtime.Composable
import p6.i_2

object SelectionScreenCache {
    /**
     * Held in an object so the same lambda instance is reused; its argument is ignored.
     */
    val screenLambda: @Composable (i_2) -> Unit =
        { SelectionScreen() }
}
