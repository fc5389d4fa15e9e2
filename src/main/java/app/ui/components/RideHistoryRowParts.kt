/*
 * Fills a column with a centered default LoadingAnimation, taking the caller's ColumnScope as a
 * plain parameter.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * What the ride history shows while its first page loads, in the column of the list's height it
 * is given: the loading animation in the middle.
 */
object RideHistoryRowParts {
    @Composable
    fun content(scope: ColumnScope) {
        // The scope is needed as receiver so that weight(1f) can be used. The box takes all the
        // height the column has left, and the spinner is centered in it.
        with(scope) {
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                LoadingAnimation()
            }
        }
    }
}
