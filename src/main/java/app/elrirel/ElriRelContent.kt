/*
 * Switches between a loading placeholder and the ride list, depending on whether rides is null.
 */
package app.elrirel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import tormevan.app.data.taxi.ScheduledRide

/** Компонет списка следующих поездок. */
@Composable
internal fun ElriRelContent(
    scope: ColumnScope,
    rides: List<ScheduledRide>?,
    onRideClick: (rideId: Int?) -> Unit
) {
    // Both AnimatedVisibility children sit in one Box, so while they swap, the fading placeholder
    // and the appearing list overlap at the top start instead of stacking. Their visibility
    // conditions are opposite, so only one is ever the target. The list starts fading in 300 ms
    // after rides becomes non-null, while the placeholder begins its fade-out at once.
    Box(
        contentAlignment = Alignment.TopStart,
        content = {
            AnimatedVisibility(
                visible = (rides == null),
                enter = fadeIn(),
                exit = fadeOut(),
                content = BoxSingletons.boxPreview
            )

            // Список появляется с задержкой 300 мс.
            AnimatedVisibility(
                visible = (rides != null),
                enter = fadeIn(
                    animationSpec = tween(
                        delayMillis = 300
                    )
                ),
                exit = fadeOut(),
                content = { RideListContent(scope = this, rides = rides, onRideClick = onRideClick) }
            )
        }
    )
}
