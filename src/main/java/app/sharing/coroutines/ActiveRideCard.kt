/*
 * Lays out the ride card as two nested columns. The outer one takes the badge's colour, or white
 * without a badge, and reports its size. The inner white one has rounded lower corners, so the
 * outer colour shows around them and behind the badge row beneath. The ride time is kept in a
 * clock state inside the header's content and ticks once a second. The lock and end buttons are
 * both disabled while either request is pending.
 */
package app.sharing.coroutines

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.dropShadow
import app.ui.base.rememberLocalized
import app.ui.components.IconTextButton
import app.ui.theme.ColorPalette
import core.data.app.Localization
import dm.DurationFormat
import kotlinx.coroutines.delay
import tormevan.app.data.vehicle.Vehicle

/**
 * The vehicle card during a ride (VehicleCardView's ride branch): [header] shows the vehicle and
 * gets, for its left half, the ride's running time and the vehicle's code; under it the info
 * button, the lock (pause / continue) button when the vehicle can be locked ([isLockable]), the
 * end-ride button, the lock message, the manual lock's info (a tap calls [onManualLockInfoClick]
 * with it), the add-ons, and the badge strip. The ride time counts on from [rideSeconds], which the
 * server gave at [createdMillisSinceBoot] (elapsed-realtime clock).
 */
@Composable
fun ActiveRideCard(
    localization: Localization,
    header: @Composable (content: @Composable (Vehicle) -> Unit) -> Unit,
    onEndRide: () -> Unit,
    isEndingRide: Boolean,
    isLockable: Boolean,
    isLocked: Boolean,
    onLockClick: () -> Unit,
    isLockLoading: Boolean,
    addons: @Composable () -> Unit,
    infoButton: @Composable () -> Unit,
    lockMessage: String?,
    rideSeconds: Long,
    createdMillisSinceBoot: Long,
    code: String?,
    onManualLockInfoClick: (String?) -> Unit,
    manualLockInfo: String?,
    badge: BottomBadge?,
    onSizeChanged: (IntSize) -> Unit,
) {
    // The shadow and background go on this outer column, so they cover the badge row too, and
    // every resize is passed to onSizeChanged.
    Column(
        modifier = Modifier
            .padding(start = 10.dp, end = 10.dp)
            .then(dropShadow(14f))
            .background(badge?.bgColor ?: Color.White, RoundedCornerShape(36))
            .onSizeChanged { onSizeChanged(it) },
    ) {
        // The 32.dp lower corners let the outer background, in the badge colour, show beneath the
        // white part.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp, 10.dp, 32.dp, 32.dp))
                .background(Color.White)
                .padding(bottom = 16.dp),
        ) {
            header { _ ->
                val now = remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
                // Keyed on Unit, the loop starts once while this content stays composed and does
                // not restart when rideSeconds changes. Compose cancels it when the content leaves
                // composition.
                LaunchedEffect(Unit) {
                    while (true) {
                        delay(1000)
                        now.longValue = SystemClock.elapsedRealtime()
                    }
                }
                // Whole seconds since the server's value are added with integer division. For
                // example, rideSeconds 120, createdMillisSinceBoot 50_000 and now 53_500 give 120
                // + 3_500 / 1000 = 123.
                val seconds = rideSeconds + (now.longValue - createdMillisSinceBoot) / 1000
                Column(Modifier.padding(top = 19.dp)) {
                    Text(
                        text = DurationFormat.formatSeconds(seconds.toInt()),
                        color = ColorPalette.paletteColor05,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    if (code != null) {
                        Text(text = code, color = ColorPalette.paletteColor07, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
            Row(modifier = Modifier.padding(start = 21.dp, top = 16.dp, end = 21.dp)) {
                infoButton()
                // Without isLockable the row holds only the info button and the end button. When
                // locked the label reads the "continue" text, otherwise the "pause" text.
                if (isLockable) {
                    Spacer(Modifier.width(10.dp))
                    IconTextButton(
                        onClick = onLockClick,
                        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor11),
                        text = if (isLocked) rememberLocalized(localization, "continue.button.text") else rememberLocalized(localization, "pause.button.text"),
                        textColor = ColorPalette.paletteColor05,
                        enabled = !isLockLoading && !isEndingRide,
                    )
                }
                // fillMaxWidth takes the width left over after the info button and the optional
                // lock button.
                IconTextButton(
                    onClick = onEndRide,
                    modifier = Modifier.padding(start = 10.dp).fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor26),
                    text = rememberLocalized(localization, "end.ride"),
                    enabled = !isEndingRide && !isLockLoading,
                )
            }
            // The message shows only while locked; a null or empty message draws nothing.
            if (isLocked && !lockMessage.isNullOrEmpty()) {
                Text(
                    text = lockMessage,
                    modifier = Modifier.padding(start = 24.dp, top = 10.dp, end = 24.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 12.sp,
                )
            }
            // The whole full-width row is the tap target, and a tap hands the same text back to
            // the caller.
            if (!manualLockInfo.isNullOrEmpty()) {
                Text(
                    text = manualLockInfo,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onManualLockInfoClick(manualLockInfo) }
                        .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            addons()
        }
        // The badge row sits outside the clipped inner column, on the badge's background colour.
        if (badge != null) {
            BottomBadgeRow(badge)
        }
    }
}
