/*
 * Pairs a padding-receiving composable with a bottom padding value that is applied when invoked.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class PaddedContent(
    val content: @Composable PaddingValues.() -> Unit,
    val padding: Float,
) {
    /**
     * padding is read as dp, so 8f gives 8.dp.
     */
    @Composable
    operator fun invoke() = content(PaddingValues(bottom = padding.dp))
}
