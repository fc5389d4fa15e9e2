/*
 * Renders the body of a taxi ride card in Compose, fed entirely by its parameters. It draws a
 * header with a status title, a vehicle color dot, the driver's name and vehicle model, and an
 * optional note. A divider follows, then a centered row with the driver's photo and plate and,
 * unless the ride has started, a call button. The bottom shows pickup and dropoff rows, plus a
 * cancel row for an accepted ride only. Taps go straight to the three callbacks, and all text
 * comes from the passed Localization by key.
 */
package app.ui.common

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.extensions.pointerModifier
import app.ui.base.rememberLocalized
import app.ui.theme.ColorPalette
import core.data.app.Localization
import coil.compose.AsyncImage
import moin.app.R
import tormevan.app.data.taxi.Driver
import taxi.RideStatus

/**
 * Keeps no state of its own beyond remembered derived values, so the same inputs give the same
 * layout. driver.vehicleColorHex must be hex digits without a leading '#'.
 */
@Composable
fun RideCardContent(
    pickupAddress: String,
    rideState: RideStatus,
    dropoffAddress: String,
    onCancelClick: () -> Unit,
    note: String?,
    stringResolver: Localization,
    driver: Driver,
    onDriverClick: () -> Unit,
    onCallClick: () -> Unit,
) {
    Column {
        // IntrinsicSize.Min measures the row to its children's minimum intrinsic height, so the
        // title column and the note share one row height.
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Keyed on both rideState and stringResolver, so the title is re-translated when
                // either changes and reused otherwise. For example, DriverArrived passes the key
                // "taxi.ride.title.car.waiting" to translate.
                val rideStateText = remember(rideState, stringResolver) {
                    stringResolver.translate(
                        when (rideState) {
                            // Only the accepted ride (the car on its way) and the arrived driver
                            // (the car waiting) get their own titles. Every other status,
                            // RideStarted included, shows the in-process title.
                            RideStatus.RideAccepted -> "taxi.ride.title.car.on.way"
                            RideStatus.DriverArrived -> "taxi.ride.title.car.waiting"
                            else -> "taxi.ride.title.in.process"
                        }
                    )
                }
                Text(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),

                    text = rideStateText,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorPalette.paletteColor05,
                    maxLines = 1
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // android.graphics.Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and
                    // throws IllegalArgumentException otherwise. "FF0000" therefore becomes
                    // "#FF0000", an opaque red. Remembering per hex value parses each distinct
                    // color once.
                    val colorBrush: ComposeColor = remember(driver.vehicleColorHex) {
                        ComposeColor(Color.parseColor("#" + driver.vehicleColorHex))
                    }
                    // Two circular backgrounds with 1dp padding between them draw a ring. The
                    // outer 13dp circle uses paletteColor07, and the inner 11dp circle uses the
                    // vehicle color, which leaves a 1dp border.
                    Box(
                        modifier = Modifier
                            .size(13.dp)
                            .background(ColorPalette.paletteColor07, CircleShape)
                            .padding(1.dp)
                            .background(colorBrush, CircleShape)
                    )
                    // A weight with fill = false lets a long name shrink to leave room for the
                    // model chip. It never stretches a short name, so the chip sits right after
                    // it.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f, fill = false),
                        text = driver.name,
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                        fontWeight = FontWeight.Medium,
                        color = ColorPalette.paletteColor07,
                        maxLines = 1
                    )
                    // The padding before background is a 7dp gap outside the chip. The padding
                    // after it is the chip's inner spacing around the text.
                    Text(
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .background(ColorPalette.paletteColor22, RoundedCornerShape(6.dp))
                            .padding(start = 8.dp, top = 1.dp, end = 8.dp, bottom = 1.dp),
                        text = driver.vehicleModel,
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                        fontWeight = FontWeight.Bold,
                        color = ColorPalette.paletteColor07,
                        maxLines = 1
                    )
                }
            }

            // Drawn only for a non-null note. It lands at the header's end because the title
            // column takes all leftover width.
            note?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 8.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
            }
        }

        // The bottom padding sits inside the Divider's modifier and adds the 43dp gap before the
        // photo row.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 43.dp),
            color = ColorPalette.paletteColor14
        )

        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal-weight spacers here and at the row's end split the free width evenly,
            // centering the photo column and the call column as a group.
            Spacer(Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Coil loads the photo from driver.profilePhotoUrl into a 62dp circle. A tap on
                // the photo and a tap on the plate box below both call onDriverClick.
                AsyncImage(
                    model = driver.profilePhotoUrl,
                    modifier = Modifier
                        .size(62.dp)
                        .clip(CircleShape)
                        .pointerModifier { onDriverClick() },
                    contentDescription = null
                )
                // The minimum 62dp width matches the photo, so a short plate still gives a tap
                // area as wide as the image.
                Box(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .heightIn(min = 40.dp)
                        .widthIn(min = 62.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .pointerModifier { onDriverClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        text = driver.vehicleNumber,
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                        fontWeight = FontWeight.Bold,
                        color = ColorPalette.paletteColor07,
                        maxLines = 1
                    )
                }
            }

            // The call button is hidden only for RideStarted and shown for every other status. The
            // 27dp spacer goes with it, so the photo column re-centers alone.
            if (rideState != RideStatus.RideStarted) {
                Spacer(Modifier.width(27.dp))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The background uses RectangleShape, but it still draws as a circle because
                    // the earlier clip(CircleShape) bounds what is drawn.
                    Box(
                        modifier = Modifier
                            .size(62.dp)
                            .clip(CircleShape)
                            .background(ColorPalette.paletteColor22, RectangleShape)
                            .pointerModifier { onCallClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.taxi_ic_call),
                            contentDescription = null,
                            tint = ColorPalette.paletteColor07
                        )
                    }
                    // The call label box repeats the driver column's sizing, so both columns line
                    // up. A tap here also calls onCallClick.
                    Box(
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .heightIn(min = 40.dp)
                            .widthIn(min = 62.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .pointerModifier { onCallClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            text = rememberLocalized(
                                stringResolver,
                                "taxi.ride.call"
                            ),
                            fontSize = 14.sp,
                            lineHeight = 19.sp,
                            fontWeight = FontWeight.Bold,
                            color = ColorPalette.paletteColor07,
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
        }

        Spacer(Modifier.height(7.dp))
        DriverInfoCard(R.drawable.map_pin_start, pickupAddress)
        // The third argument is true only for RideAccepted, the same case that adds the cancel row
        // below.
        DriverInfoCard(R.drawable.map_pin_end, dropoffAddress, rideState == RideStatus.RideAccepted)
        if (rideState == RideStatus.RideAccepted) {
            Spacer(Modifier.height(4.dp))
            // The outer 8dp padding comes before the clip, so the rounded tap area is inset from
            // the card edges. The inner 16dp horizontal padding keeps the text off the rounded
            // corners.
            Box(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .pointerModifier { onCancelClick() }
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = rememberLocalized(stringResolver, "taxi.ride.cancel"),
                    color = ColorPalette.paletteColor07,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }
            // navigationBarsPadding adds the system navigation bar inset under the content. Only
            // 1dp is added here because the 48dp cancel row already gives bottom room.
            Spacer(Modifier.navigationBarsPadding().height(1.dp))
        } else {
            // Without the cancel row, 24dp plus the navigation bar inset keeps the dropoff row
            // clear of the screen's bottom edge.
            Spacer(Modifier.navigationBarsPadding().height(24.dp))
        }
    }
}
