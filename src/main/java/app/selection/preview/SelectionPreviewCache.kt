package app.selection.preview

import androidx.compose.runtime.Composable
import p6.i_2
import q1.q_2

object SelectionPreviewCache {
    /**
     * Both arguments are ignored; the preview always renders ZoneInfoRoute.
     */
    val previewLambda: @Composable (q_2, i_2) -> Unit =
        { _, _ -> ZoneInfoRoute() }
}
