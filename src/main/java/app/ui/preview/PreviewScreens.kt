/*
 * Column-scoped destination content that ignores its back stack entry and shows the code input
 * sheet screen.
 */
package app.ui.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PreviewScreens
{
    val screenPreview: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        CodeInputSheetScreen()
    }
}
