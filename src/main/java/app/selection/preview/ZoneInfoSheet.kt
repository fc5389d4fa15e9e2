/*
 * Renders a zone's information card: a title and description picked by the zone's type string, an
 * optional work-hours banner, and optional lines listing available vehicle spots. Both entry
 * points pass data to the shared ZoneInfoSheet. ZoneInfoRoute takes its arguments from the Hilt
 * view model. ZoneInfoSheetWithVehicles receives them directly, wraps the card in a
 * ModalBottomSheet and builds the vehicle text from type and count pairs. Each collects the
 * localization flow from the view model's repository and starts with empty work hours. A
 * LaunchedEffect then fills them once from model.timeIn24Hours, and the sheet converts that value
 * to 12-hour form when the device uses it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.selection.preview

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material.Text
import app.ui.components.clickableListItem
import app.ui.theme.LocalAppColors
import app.ui.theme.ColorPalette
import core.data.app.Localization
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel
import java.util.Locale

/**
 * Reads its arguments from model.lazyArgs and always passes null vehicle info, so no spot lines
 * appear here; closing goes to model.onCloseButtonClick.
 */
@Composable
fun ZoneInfoRoute(
    model: ZoneInfoViewModel = hiltViewModel()
) {
    val localization = model.repository.localization().collectAsStateWithLifecycle()
    // Starts empty so the first frames show no hours text; the sheet skips time parsing while the
    // string is empty.
    val workHours = remember { mutableStateOf("") }

    ZoneInfoSheet(
        localization = localization.value,
        lazyArgs = model.lazyArgs.value,
        workHours = workHours.value,
        vehicleInfo = null,
        onDismiss = model::onCloseButtonClick,
    )

    // Keyed on Unit, so it runs once per entry into composition, using the lazyArgs value read at
    // that moment.
    LaunchedEffect(Unit) {
        workHours.value = model.timeIn24Hours(model.lazyArgs.value)
    }
}

@Composable
fun ZoneInfoSheetWithVehicles(
    lazyArgs: ZoneInfoArgs,
    hideSheet: () -> Unit,
    sheetState: SheetState,
    vehicles: List<Pair<String, Int>> = emptyList(),
    model: ZoneInfoViewModel = hiltViewModel(),
) {
    val localization = model.repository.localization().collectAsStateWithLifecycle()
    val workHours = remember { mutableStateOf("") }

    // Rebuilt when localization or the vehicle list changes. Each pair becomes one line, with
    // lines joined by newlines, and an empty list yields an empty string that ifEmpty turns into
    // null. For example, ("Car", 3) looks up "vehicle_type_car", lowercases the translation and
    // formats it with 3 into the "zone.available.spots" text.
    val vehicleInfo = remember(localization.value, vehicles) {
        buildString {
            vehicles.forEachIndexed { index, (type, amount) ->
                if (index > 0) append("\n")

                val translatedType = localization.value.translate(
                    "vehicle_type_${type.lowercase()}"
                )

                append(
                    localization.value.translate("zone.available.spots").format(
                        translatedType.lowercase(),
                        amount
                    )
                )
            }
        }.ifEmpty { null }
    }

    // hideSheet serves as both the sheet's dismiss request and the card's own dismiss callback.
    ModalBottomSheet(
        onDismissRequest = hideSheet,
        sheetState = sheetState,
        content = { ZoneInfoSheet(
            localization = localization.value,
            vehicleInfo = vehicleInfo,
            lazyArgs = lazyArgs,
            workHours = workHours.value,
            onDismiss = hideSheet,
        ) }
    )

    LaunchedEffect(Unit) {
        workHours.value = model.timeIn24Hours(lazyArgs)
    }
}

@Composable
fun ZoneInfoSheet(
    localization: Localization,
    lazyArgs: ZoneInfoArgs,
    workHours: String,
    onDismiss: () -> Unit,
    vehicleInfo: String?,
) {
    // Recomputed when localization changes. The speed, bonus and paid types format lazyArgs.data
    // into their descriptions, using an empty string when data is null. An unrecognised type gives
    // an empty title and description.
    val (title, desc) = remember(localization) {
        when (lazyArgs.type) {
            "ParkZone" -> localization.translate("zone.parking.title") to localization.translate("zone.parking.description")
            "NoParkZone" -> localization.translate("zone.no.parking.title") to localization.translate(
                "zone.no.parking.description"
            )

            "SpeedLimitZone" -> localization.translate("zone.speed.title") to localization.translate(
                "zone.speed.description"
            ).format(
                lazyArgs.data ?: ""
            )

            "NoGoZone" -> localization.translate("zone.no.go.title") to localization.translate("zone.no.go.description")
            "BonusZone" -> localization.translate("zone.bonus.title") to localization.translate(
                "zone.bonus.description"
            ).format(
                lazyArgs.data ?: ""
            )

            "PaidParkingZone" -> localization.translate("zone.paid.title") to localization.translate(
                "zone.paid.description"
            ).format(
                lazyArgs.data ?: ""
            )

            else -> "" to ""
        }
    }

    // Decided by the args' own workHours field, not by the workHours string parameter; when true,
    // the header takes the surface color and the banner slot renders.
    val hasWorkHours = remember(lazyArgs) { lazyArgs.workHours.isNotEmpty() }
    clickableListItem(
        text = title,
        headerColor = if (hasWorkHours) LocalAppColors.current.surface else null,
        onDismissRequest = onDismiss,
        workHours = {
            if (hasWorkHours) {
                val context = LocalContext.current
                // Recomputed when the hours string or localization changes, and reads the device's
                // 12/24-hour setting through the context.
                val workHoursText = remember(workHours, localization) {
                    // Returns before parsing while the hours have not arrived yet.
                    if (workHours.isEmpty())
                        return@remember ""

                    // Work hours come as 24-hour "HH:mm"; devices using 12-hour format get "hh:mm a"
                    val hours = if (!DateFormat.is24HourFormat(context)) {
                        // LocalTime.parse throws if the string is not in "HH:mm" form, so only
                        // this branch depends on that format.
                        val time = LocalTime.parse(workHours, DateTimeFormatter.ofPattern("HH:mm",
                            Locale.GERMANY)
                        )

                        // For example, "18:30" becomes "06:30" followed by the afternoon marker of
                        // the default locale.
                        time.format(DateTimeFormatter.ofPattern("hh:mm a"))
                    } else workHours

                    // The hours, converted or not, fill the single placeholder of the translated
                    // description.
                    localization.translate("zone.work.hours.description").format(
                        hours
                    )
                }
                // maxLines = 1 keeps the banner to one line whatever the translation's length.
                Text(
                    text = workHoursText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 5.dp, end = 24.dp, bottom = 5.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                    maxLines = 1,
                )
            }
        },
        content = {
            Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp)) {
                Text(
                    text = desc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp,
                )
                // Null in ZoneInfoRoute and whenever the vehicle list is empty, so the spot line
                // is left out.
                if (vehicleInfo != null) {
                    Text(
                        text = vehicleInfo,
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.paletteColor07,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 19.sp,
                    )
                }
            }
        },
    )
}
