/*
 * Hosts MapFilterContent inside a Material3 modal bottom sheet. It supplies the coroutine scope,
 * the Android context and the localized title, and passes every filter value and callback through
 * unchanged. It also watches filter availability and closes itself once nothing is left to filter.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sharing.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.base.rememberLocalized
import androidx.compose.material3.ModalBottomSheet
import app.ui.components.BottomSheetTitle
import core.data.app.Localization
import androidx.compose.material3.SheetState

@Composable
fun MapFilterSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    resources: Localization,
    options: List<String>,
    collapsed: Boolean,
    selectedOptions: List<String>,
    onOptionToggled: (String, Boolean) -> Unit,
    onClearFilter: () -> Unit,
    parkingFilter: Boolean?,
    onParkingChanged: (Boolean) -> Unit,
    stationFilter: Boolean?,
    onStationChanged: (Boolean) -> Unit,
) {
    // Coroutine scope
    val coroutineScope = rememberCoroutineScope()

    // Read here in composition and passed down for the option list items.
    val context = LocalContext.current

    // onDismiss is the sheet's dismiss request, so closing by the sheet's own gestures reaches the
    // same callback as the close button.
    ModalBottomSheet(onDismiss, sheetState = sheetState) {
        // Resolved inside the sheet content and handed down, because the title is drawn by
        // MapFilterContent rather than BottomSheetTitle, which gets null.
        val title = rememberLocalized(resources, "map.filter.title")

        BottomSheetTitle(onClose = onDismiss, title = null) {
            MapFilterContent(
                options = options,
                parkingFilter = parkingFilter,
                stationFilter = stationFilter,
                selectedOptions = selectedOptions,
                collapsed = collapsed,
                onClearFilter = onClearFilter,
                title = title,
                resources = resources,
                coroutineScope = coroutineScope,
                sheetState = sheetState,
                onDismiss = onDismiss,
                onOptionToggled = onOptionToggled,
                context = context,
                onParkingChanged = onParkingChanged,
                onStationChanged = onStationChanged,
            )
        }
    }

    // Keyed on options.size rather than the list, so it reruns only when availability could
    // change. It also runs on first composition, so a sheet opened with nothing to filter closes
    // at once. For example, if options drop from 3 to 1 while both switches are null, the sheet
    // hides and then dismisses.
    LaunchedEffect(parkingFilter, stationFilter, options.size) {
        // Filter is no longer available, close sheet
        if (parkingFilter == null && stationFilter == null && options.size < 2) {
            sheetState.hide()
            onDismiss()
        }
    }
}
