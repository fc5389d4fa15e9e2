package app.ui.ridehistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingAnimation
import app.ui.components.RideHistoryRowParts

/**
 * Keeps two load-state rows as lambdas created once with the object. LazyListScope.item therefore
 * receives the same instances on every pass rather than new closures.
 */
object RideHistoryPreviewSingletons {
    /**
     * Fills the whole list viewport through fillParentMaxSize, so during a refresh the list area
     * holds RideHistoryRowParts.content laid out top-start.
     */
    val rowComposable: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                Modifier.fillParentMaxSize(1f),
                Arrangement.Top,
                Alignment.Start
            ) { RideHistoryRowParts.content(this) } }
    /**
     * Only list-wide and padded 16 dp, so it sits under the loaded rows as a centered
     * LoadingAnimation while the next page loads.
     */
    val placeholderRowComposable: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) { LoadingAnimation() } }
}
