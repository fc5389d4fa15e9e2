/*
 * Shows one docking station in a modal bottom sheet: a title bar, a header row with the slot count
 * and a navigate badge, then one tappable row per vehicle. The caller owns everything shown: the
 * sheet state, the vehicle list and the callbacks. Dismissing the sheet or picking a vehicle only
 * reports to the caller and never changes state here.
 */
package app.sharing.coroutines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.BottomSheetTitle
import app.ui.components.IconBadge
import app.ui.theme.ColorPalette
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle

/**
 * The sheet of a docking station tapped on the sharing map (SharingHomeView opens it): the
 * station's title with its free and total slots, a button that opens the rider's map apps at the
 * station ([onNavigateClick]), and the station's vehicles, each picking its vehicle
 * ([onVehicleClick] with its id) when tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StationInfo(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    localization: Localization,
    station: Station,
    onNavigateClick: () -> Unit,
    vehicles: List<Vehicle>,
    onVehicleClick: (Int) -> Unit,
) {
    ModalBottomSheet(onDismiss, sheetState = sheetState) {
        BottomSheetTitle(station.title, onDismiss) {
            Row(
                Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows free slots over total slots, so 3 available of 10 reads "3/10". The weight
                // pushes the navigate badge to the end of the row.
                Text(
                    text = "${station.availableSlots}/${station.totalSlots}",
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                IconBadge(onClick = onNavigateClick, iconRes = R.drawable.ic_location_arrow)
            }
            for (vehicle in vehicles) {
                // The divider comes before each row, so the header is parted from the first
                // vehicle and nothing follows the last one. With an empty list only the header
                // shows.
                Divider(Modifier.padding(start = 24.dp, end = 24.dp), color = ColorPalette.paletteColor11)
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onVehicleClick(vehicle.id) }
                        .padding(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 14.dp),
                ) {
                    // Falls back from name to nr to an empty label, so a vehicle with neither
                    // still gets a tappable row.
                    Text(
                        text = vehicle.name ?: vehicle.nr ?: "",
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.paletteColor05,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // A ready battery text wins. Otherwise a level of 80 reads "80%", and with
                    // neither the end of the row stays blank.
                    Text(
                        text = vehicle.batteryInfo ?: vehicle.batteryLevel?.let { "$it%" } ?: "",
                        color = ColorPalette.paletteColor07,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}
