package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.atom.AtomTheme
import app.ui.theme.LocalAppColors
import app.ui.base.AvailableCarsButtonState
import app.ui.components.IconTextButton
import app.ui.dimens.Dimens
import app.ui.modifiers.defaultBottomPadding
import app.ui.theme.ColorPalette
import core.data.app.Localization

/**
 * Bottom sheet for picking rental zones and dates. onIndexSelected receives the sheet's measured
 * height in pixels, not an index; topInset is applied as bottom padding.
 */
@Composable
fun RentalVehicleSheet(
    localization: Localization,
    state: RentalState.Main,
    onDateClick: () -> Unit,
    onAvailableCarsClick: () -> Unit,
    onPickupToggle: (Boolean) -> Unit,
    topInset: Int,
    onIndexSelected: (Int) -> Unit,
) {
    // onSizeChanged fires after every layout whose size differs, so the callback sees each height
    // change, including the first measurement.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            // Reports the measured height of the sheet
            .onSizeChanged { onIndexSelected(it.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White,
    ) {
        // A topInset of zero is treated as "no inset" and falls back to the default bottom padding
        // rather than zero padding.
        Column(
            // Without an explicit inset the default bottom padding is applied
            modifier = if (topInset == 0) {
                Modifier.defaultBottomPadding()
            } else {
                // topInset is in pixels; converting through the current density keeps the padding
                // the same physical size on every screen.
                Modifier.padding(bottom = with(LocalDensity.current) { topInset.toDp() })
            }
        ) {
            Text(
                text = localization.translate("rent.sheet.title"),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp),
                color = ColorPalette.paletteColor06,
                fontSize = 20.sp,
                fontWeight = FontWeight.W900,
                lineHeight = 26.sp,
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.paletteColor14,
            )

            Column(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                // Both location rows share one callback and differ only in the flag: true for
                // pickup, false for return.
                RentalDetailRow(
                    label = localization.translate("rent.sheet.pickup.location"),
                    value = state.startZone,
                    onClick = remember(onPickupToggle) { PickupToggleAction(onPickupToggle) }
                )

                Spacer(modifier = Modifier.height(5.dp))

                RentalDetailRow(
                    label = localization.translate("rent.sheet.return.location"),
                    value = state.endZone,
                    onClick = remember(onPickupToggle) { ReturnToggleAction(onPickupToggle) }
                )

                // Equal weights split the row evenly between the two dates, leaving the 24dp
                // spacer between them.
                Row(
                    modifier = Modifier.padding(top = 5.dp)
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Both date rows call the same onDateClick with no argument, so the
                        // handler cannot tell which date was tapped.
                        RentalDetailRow(
                            label = localization.translate("rent.sheet.pickup.date"),
                            value = state.startDate,
                            onClick = onDateClick
                        )
                    }

                    Spacer(modifier = Modifier.width(24.dp))

                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        RentalDetailRow(
                            label = localization.translate("rent.sheet.return.date"),
                            value = state.endDate,
                            onClick = onDateClick
                        )
                    }
                }

                Text(
                    text = state.timezoneInfo,
                    modifier = Modifier.padding(top = 7.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.h5,
                )
            }

            // Enabled in every button state except Disabled, so a loading button stays clickable
            // while showing progress.
            IconTextButton(
                onClick = onAvailableCarsClick,
                text = localization.translate("rent.sheet.show.available.cars"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 29.dp, end = 24.dp, bottom = Dimens.bottomPadding),
                enabled = state.buttonState != AvailableCarsButtonState.Disabled,
                loading = state.buttonState == AvailableCarsButtonState.Loading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAppColors.current.primary,
                    disabledBackgroundColor = ColorPalette.paletteColor11,
                ),
                progressColor = AtomTheme.colors.onPrimary,
                cornerPercent = 50,
            )
        }
    }

}

/**
 * One tappable label/value pair with an underline. Both texts are limited to one line, so long
 * values are cut off.
 */
@Composable
fun RentalDetailRow(
    label: String,
    value: String,
    onClick: () -> Unit
) {
    // Clipping before clickable keeps the ripple inside the rounded top corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .clickable(onClick = onClick)
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(top = 16.dp),
            color = ColorPalette.paletteColor09,
            fontSize = 12.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 1,
        )
        Text(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            color = ColorPalette.paletteColor05,
            fontSize = 16.sp,
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
            maxLines = 1,
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = ColorPalette.paletteColor11,
        )
    }
}
