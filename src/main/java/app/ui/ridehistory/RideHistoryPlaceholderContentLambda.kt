/*
 * Wraps the empty-state arguments in an object, so RideHistoryEmptyState can be passed as a plain
 * composable content lambda drawn in the captured ColumnScope.
 */
package app.ui.ridehistory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class RideHistoryPlaceholderContentLambda(
    val scope: ColumnScope,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val onButtonClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RideHistoryEmptyState(scope, title, subtitle, buttonText, onButtonClick)
    }

}
