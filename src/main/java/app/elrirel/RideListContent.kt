/*
 * Renders a non-null ride list as one row per ride, in list order. Each row shows the start place,
 * end place and date text, plus a ProgressBadge that reports the ride's id through
 * RideClickAction. An inset divider follows each row. ElriRelContent calls this inside the list's
 * AnimatedVisibility and passes that visibility scope as the receiver. The rows end with a 20 dp
 * spacer.
 */
package app.elrirel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import androidx.compose.ui.text.font.FontWeight
import moin.app.R
import tormevan.app.data.taxi.ScheduledRide
import androidx.compose.material.Text
import app.ui.components.ProgressBadge

/** Компонет списка следующих поездок. */
@Composable
internal fun RideListContent(
    scope: AnimatedVisibilityScope,
    rides: List<ScheduledRide>?,
    onRideClick: (rideId: Int?) -> Unit
) {
    // A null list draws nothing here; the loading placeholder in ElriRelContent covers that
    // state. An empty list still draws the column with its 200 dp minimum height and the trailing
    // spacer, so the area does not collapse.
    rides?.let {
        // Inside each row, the text column is weighted 1f, so it fills whatever width the badge
        // and its 12 dp end padding leave. Each of the three texts wraps to at most two lines. The
        // badge's click action is remembered with onRideClick and ride as keys, so a new
        // RideClickAction is made only when one of them changes between recompositions.
        with(receiver = scope) {
            // The 200 dp minimum matches the placeholder's fixed 200 dp height, so a short or
            // empty list takes at least the same space and the area does not shrink when the
            // placeholder fades out. Longer lists grow past that height.
            Column(
                modifier = Modifier.heightIn(min = 200.dp),
                content = {

                    // Отрисовываем список поездок.
                    rides.forEach { ride ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Column(
                                    modifier = Modifier
                                        .padding(start = 24.dp, top = 10.dp, bottom = 10.dp)
                                        .weight(1f),
                                    content = {
                                        Text(
                                            text = ride.startPlace,
                                            style = MaterialTheme.typography.body1,
                                            color = ColorPalette.paletteColor06,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 19.sp,
                                            maxLines = 2
                                        )

                                        Text(
                                            text = ride.endPlace,
                                            style = MaterialTheme.typography.body1,
                                            color = ColorPalette.paletteColor06,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 19.sp,
                                            maxLines = 2
                                        )

                                        Text(
                                            text = ride.dateInfo,
                                            style = MaterialTheme.typography.body1,
                                            color = ColorPalette.paletteColor09,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 16.sp,
                                            maxLines = 2
                                        )
                                    }
                                )

                                ProgressBadge(
                                    onClick = remember(onRideClick, ride) { RideClickAction(onRideClick, ride) },
                                    icon = painterResource(
                                        id = R.drawable.delete
                                    ),
                                    tint = ColorPalette.paletteColor27,
                                    modifier = Modifier.padding(end = 12.dp)
                                )
                            }
                        )

                        // Every ride, the last one included, is followed by a divider inset 24 dp
                        // on both sides, which lines up with the text column's 24 dp start
                        // padding. The spacer after the loop then adds 20 dp below the final
                        // divider.
                        Divider(
                            modifier = Modifier.padding(
                                start = 24.dp,
                                end = 24.dp
                            ),
                            color = ColorPalette.paletteColor14,
                        )
                    }

                    Spacer(
                        modifier = Modifier.height(20.dp)
                    )
                }
            )
        }
    }
}
