package ev

import androidx.compose.runtime.Composable
import p6.i_2

object DeleteScreenComposables {
    /**
     * Ignores its argument and shows the delete screen with a default view model.
     */
    val previewContent: @Composable (i_2) -> Unit = { _ ->
        DeleteRenlaLorScreen()
    }
}
