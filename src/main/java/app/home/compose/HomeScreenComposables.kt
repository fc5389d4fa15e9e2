package app.home.compose

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2

internal object HomeScreenComposables {
    /**
     * Both parameters are ignored; the content is always HomeRoute.
     */
    val globalContent: @Composable (l_2, i_2) -> Unit = { _, _ -> HomeRoute() }
}
