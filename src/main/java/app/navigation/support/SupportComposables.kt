package app.navigation.support

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2

/**
 * Route content for the support destination; the entry argument is unused.
 */
val supportScreen: @Composable l_2.(i_2) -> Unit = {
    SupportScreen()
}
