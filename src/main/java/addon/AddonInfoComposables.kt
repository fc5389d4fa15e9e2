/*
 * Wraps AddonInfoScreen in a ColumnScope lambda that ignores its NavBackStackEntry argument.
 */
package addon

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal val addonInfoPreview: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    AddonInfoScreen()
}
