/*
 * Holds a navigation-destination lambda that renders BelmeTraScreen inside a Column scope and
 * ignores the back stack entry.
 */
package app.belmetra

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object BelmeTraPreviews {
    val screenLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        BelmeTraScreen()
    }
}
