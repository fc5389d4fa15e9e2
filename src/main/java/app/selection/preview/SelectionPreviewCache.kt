/*
 * Holds one shared preview lambda that ignores both its ColumnScope and its back stack entry and
 * calls ZoneInfoRoute.
 */
package app.selection.preview

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.ColumnScope

object SelectionPreviewCache {
    val previewLambda: @Composable (ColumnScope, NavBackStackEntry) -> Unit =
        { _, _ -> ZoneInfoRoute() }
}
