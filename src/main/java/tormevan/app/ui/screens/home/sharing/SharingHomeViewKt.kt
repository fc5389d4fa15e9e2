/*
 * Builds the map-based sharing home screen as two layers: an outer composable collects the view
 * model's flows into state, holds the selected station and zone and the activity-result launchers,
 * and passes plain values and callbacks to a stateless overload. The inner overload draws the top
 * bar, either a side button panel or a separate filter badge, the bottom scan button, the vehicle
 * card with group-ride chips, and at most one modal sheet. The heights it measures from its own
 * overlays feed a single bottom offset, which both places the floating buttons and sets the map
 * padding. The location gate in BelmeTra waits on a delay before it appears. SharingMapView, fed
 * through the same callbacks, sets the selected station or zone that opens the inner sheets.
 * onMapAttached runs only after a non-null map has been handed down.
 */
package tormevan.app.ui.screens.home.sharing

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navOptions
import app.ui.components.IconBadge
import app.ui.components.ButtonSurface
import app.ui.components.IconTextButton
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import app.ui.base.applyNavigationBarStyle
import app.ui.base.checkNavigationResults
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import apierror.dialog.ApiErrorDialogContent
import apierror.dialog.ApiErrorNavigation
import app.extensions.ShadowDrawLambda
import app.belmetra.AppSettingsIntentFactory
import app.extensions.DensityUtils.dpToPx
import app.extensions.findActivity
import app.map.rayCast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import core.data.app.Localization
import moin.app.R
import app.ui.navigation.NavigationPadding
import app.promocode.permission.PromoState
import app.promocode.permission.PromoPermissionUtils.isPermissionGranted
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.map.Coordinates
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.HiddenVehicle
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.core.ui.screens.belmetra.BelmeTraScreen
import app.home.compose.HeaderStatus
import app.home.compose.RideStatusHeader
import app.sharing.coroutines.RideInfoPanel
import app.sharing.coroutines.renderVehicleCard
import app.sharing.coroutines.MapFilterSheet
import app.sharing.coroutines.SharingMapView
import app.sharing.coroutines.StationInfo
import app.sharing.coroutines.VehicleCardView
import app.ui.atom.LocalAtomColorScheme
import app.ui.theme.LocalAppColors
import app.selection.preview.ZoneInfoSheetWithVehicles

/**
 * Location-mandatory gate: shows the location-required screen right away
 * when [mandatory] is false, or after a short delay when [showContent] is false.
 */
@Composable
fun BelmeTra(
    mandatory: Boolean,
    showContent: Boolean,
    onLocationChanged: (Boolean) -> Unit,
    headerHeight: Int,
) {
    // Starts false and is set true only by the delayed effect below, so while mandatory is true
    // the gate stays hidden for its first 999 ms in composition.
    var visible by remember { mutableStateOf(false) }
    // mandatory false gives true at once, whatever showContent is. mandatory true and showContent
    // false gives true only once visible has flipped. mandatory true and showContent true gives
    // false. If showContent turns true within the first 999 ms, the gate never appears at all.
    val enabled = !mandatory || (!showContent && visible)
    // The lambdas return the full height as the offset, so the gate slides in from below the
    // bottom edge and back out over 300 ms.
    AnimatedVisibility(
        visible = enabled,
        enter = slideInVertically(animationSpec = tween(300)) { it },
        exit = slideOutVertically(animationSpec = tween(300)) { it },
    ) {
        // headerHeight arrives in pixels and is converted to dp with the current density before it
        // is handed on.
        BelmeTraScreen(
            mandatory,
            onLocationChanged,
            with(LocalDensity.current) { headerHeight.toDp() },
        )
    }
    // Keyed on Unit, so it runs once each time BelmeTra enters composition. Because the caller
    // only composes it with no group ride and no selected vehicle, leaving and coming back resets
    // visible and restarts the wait.
    LaunchedEffect(Unit) {
        delay(999)
        visible = true
    }
}

/**
 * The home controls, the vehicle card, the filter / station / zone sheets
 * and the paid parking warning dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharingHomeView(
    localization: Localization,
    onMenuClick: () -> Unit,
    riderSettings: RiderSettings?,
    headerHeight: Int,
    onTutorialClick: () -> Unit,
    onLocationClick: () -> Unit,
    map: GoogleMap?,
    headerStatus: HeaderStatus?,
    onHeaderStatusClick: (HeaderStatus) -> Unit,
    onScanCodeClick: () -> Unit,
    vehicleTypes: List<String>,
    parkings: List<Parking>?,
    stations: List<Station>,
    showParkingPoints: Boolean,
    showStations: Boolean,
    groupRideVehicleIds: List<Int>,
    maxGroupRides: Int,
    selectedVehicleTypes: List<String>,
    vehicles: List<Vehicle>?,
    hiddenVehicles: List<HiddenVehicle>,
    onVehicleItemClickInFilter: (String, Boolean) -> Unit,
    onClearAllSelectedVehicleTypes: () -> Unit,
    onShowParkingPointsChange: (Boolean) -> Unit,
    onShowStationsChange: (Boolean) -> Unit,
    stationVehicles: List<Vehicle>?,
    onNavigateButtonClickInStation: (Coordinates) -> Unit,
    onVehicleClickInStation: (Int) -> Unit,
    hasLocationPermission: Boolean,
    isLocationEnabled: Boolean,
    onBelmeTraResult: (Boolean) -> Unit,
    selectedVehicle: Vehicle?,
    selectedStationId: Int?,
    onStationDismiss: () -> Unit,
    selectedZone: Pair<ZoneEntity, Polygon>?,
    onZoneDismiss: () -> Unit,
    addons: List<Addon>,
    selectedAddons: Set<Pair<Int, Int>>,
    isScanLoading: Boolean,
    isAddingRide: Boolean,
    onGroupRideVehicleClick: (Int) -> Unit,
    onAddRideClick: () -> Unit,
    viewModel: VehicleCardViewModel,
    paymentMethodName: String,
    onPaymentMethodClick: () -> Unit,
    paymentMethodIcon: String?,
    paymentMethodBrand: String?,
    paymentMethodDetails: String?,
) {
    // Saveable, so an open filter sheet survives recreation. It is also read at the end of the
    // function to choose the system bar colour.
    var showFilterSheet by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        // Both heights are in pixels, are reported by onSizeChanged callbacks and stay 0 until the
        // first measure. They feed the map padding effect further down.
        var headerStatusHeight by remember { mutableIntStateOf(0) }
        var topBarHeight by remember { mutableIntStateOf(0) }
        // When there is no header status, the top bar row takes the status bar padding instead, so
        // the status bar inset is applied once either way.
        if (headerStatus != null) {
            RideStatusHeader(
                localization,
                headerStatus,
                { onHeaderStatusClick(headerStatus) },
                { headerStatusHeight = it },
            )
        }
        Row(
            Modifier
                .onSizeChanged { topBarHeight = it.height }
                .then(if (headerStatus == null) Modifier.statusBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            // While the settings are still null, the row has only its padding, and the map's top
            // padding falls back to that measured height.
            if (riderSettings != null) {
                // In the side-buttons mode the menu button lives in the side panel, and a 44dp
                // spacer holds its slot here.
                if (riderSettings.mapSideButtonsFlow) {
                    Spacer(Modifier.size(44.dp))
                } else {
                    IconBadge(
                        onClick = onMenuClick,
                        iconRes = R.drawable.ic_burger,
                        tint = LocalAtomColorScheme.current.mapSideButtonsIconColor,
                        background = LocalAtomColorScheme.current.mapSideButtonsBgColor,
                    )
                }
                val backgroundColor = LocalAtomColorScheme.current.mapSideButtonsBgColor
                val contentColor = LocalAtomColorScheme.current.mapSideButtonsIconColor
                // weight(1f) gives the tutorial button all the width left between the left slot
                // and the right column.
                ButtonSurface(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .weight(1f),
                    onClick = onTutorialClick,
                    contentColor = contentColor,
                    colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
                ) {
                    // The help icon is drawn in the button's background colour on a circle of the
                    // content colour, which reverses the button's own colours.
                    Image(
                        painter = painterResource(R.drawable.ic_help),
                        contentDescription = null,
                        modifier = Modifier
                            .size(13.dp)
                            .background(contentColor, CircleShape),
                        colorFilter = ColorFilter.tint(backgroundColor),
                    )
                    Text(
                        text = rememberLocalized(localization, "how.to.ride"),
                        modifier = Modifier.padding(start = 5.dp),
                        color = contentColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 26.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }
                Column {
                    if (!riderSettings.mapSideButtonsFlow) {
                        IconBadge(
                            onClick = onLocationClick,
                            iconRes = R.drawable.ic_location_arrow,
                            tint = LocalAtomColorScheme.current.mapSideButtonsIconColor,
                            background = LocalAtomColorScheme.current.mapSideButtonsBgColor,
                        )
                    }
                    // scanButtonBottom is compared with false explicitly, so null does not show
                    // the top button. It also hides once the group is full: with maxGroupRides 2
                    // and two ids it is hidden, with one id it is shown.
                    val showTopScanButton = remember(riderSettings, groupRideVehicleIds.size, maxGroupRides) {
                        riderSettings.scanButtonBottom == false && groupRideVehicleIds.size < maxGroupRides
                    }
                    if (showTopScanButton) {
                        // This gap only separates the scan badge from the location badge above it,
                        // which exists only outside the side-buttons mode.
                        if (!riderSettings.mapSideButtonsFlow) {
                            Spacer(Modifier.height(16.dp))
                        }
                        IconBadge(
                            onClick = onScanCodeClick,
                            iconRes = R.drawable.ic_qr_code_icon,
                            tint = LocalAtomColorScheme.current.mapSideButtonsIconColor,
                            background = LocalAtomColorScheme.current.mapSideButtonsBgColor,
                            loading = isScanLoading,
                        )
                    }
                    // When scanButtonBottom is true or null, no top scan badge can appear, so a
                    // 44dp spacer keeps this column as wide as the left slot.
                    if (riderSettings.mapSideButtonsFlow && riderSettings.scanButtonBottom != false) {
                        Spacer(Modifier.size(44.dp))
                    }
                }
            }
        }
        val context = LocalContext.current
        // Bottom inset of the navigation bar, in pixels, taken from the current density.
        val navigationBarHeight = WindowInsets.navigationBars.getBottom(LocalDensity.current)
        // Measured card and group-row heights in pixels. They feed bottomOffset and the side panel
        // padding. The card height is also reset to 0 during composition while the map is not
        // ready.
        var vehicleCardHeight by remember { mutableIntStateOf(0) }
        var groupRowHeight by remember { mutableIntStateOf(0) }
        // Space taken at the bottom of the map by the vehicle card, the group ride row or the system bar
        val bottomOffset = remember(
            selectedVehicle == null,
            isAddingRide,
            vehicleCardHeight,
            groupRowHeight,
            headerHeight,
            navigationBarHeight,
        ) {
            // headerHeight wins whenever it is positive. Otherwise, with headerHeight 0, a
            // selected vehicle, a 600 px card and a 120 px group row, the result is 720. Adding a
            // ride without a card gives just the row height, and nothing selected gives the
            // navigation bar inset. The key uses selectedVehicle == null, so switching between
            // vehicles recomputes only through the heights.
            if (headerHeight > 0) {
                headerHeight
            } else if (selectedVehicle != null) {
                vehicleCardHeight + groupRowHeight
            } else if (isAddingRide) {
                groupRowHeight
            } else {
                navigationBarHeight
            }
        }
        Box(Modifier.fillMaxSize()) {
            // One vehicle type, null parkings and no stations hides the filter; two types, any
            // parking or any station shows it.
            val showFilterButton = remember(vehicleTypes.size, parkings?.size, stations.size) {
                vehicleTypes.size > 1 || !parkings.isNullOrEmpty() || stations.isNotEmpty()
            }
            // Drives the accent tint of the filter button. Example: with three vehicle types,
            // group ids [5] and maxGroupRides 2, it is active even with no type selected. With a
            // single vehicle type, the type and group clauses never count. Selected types that are
            // missing from vehicleTypes are ignored.
            val isFilterActive = remember(
                showParkingPoints,
                parkings?.size,
                showStations,
                stations.size,
                vehicleTypes.size,
                groupRideVehicleIds.size,
                maxGroupRides,
                selectedVehicleTypes,
            ) {
                (showParkingPoints && !parkings.isNullOrEmpty()) ||
                    (showStations && stations.isNotEmpty()) ||
                    (vehicleTypes.size >= 2 &&
                        ((groupRideVehicleIds.isNotEmpty() && maxGroupRides > 1) ||
                            selectedVehicleTypes.firstOrNull { it in vehicleTypes } != null))
            }
            // Requires scanButtonBottom to be exactly true, and hides while a vehicle card or the
            // add-ride panel is up.
            val showBottomScanButton = remember(riderSettings, selectedVehicle, isAddingRide) {
                riderSettings != null && riderSettings.scanButtonBottom == true && selectedVehicle == null && !isAddingRide
            }
            if (showBottomScanButton) {
                val text = rememberLocalized(localization, "qr.scan.text")
                // With a header, the button sits above it by the header height plus ButtonSpacing
                // and skips the navigation bar padding. Without one, it uses the standard bottom
                // padding plus the navigation bar inset.
                val bottomPadding = if (headerHeight > 0) {
                    with(LocalDensity.current) { headerHeight.toDp() } + NavigationPadding.ButtonSpacing
                } else {
                    NavigationPadding.Bottom
                }
                IconTextButton(
                    onClick = onScanCodeClick,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(start = 80.dp, end = 80.dp, bottom = bottomPadding)
                        .then(if (headerHeight > 0) Modifier else Modifier.navigationBarsPadding())
                        .then(
                            if (Build.VERSION.SDK_INT >= 28) {
                                Modifier.drawBehind(ShadowDrawLambda(22f, 0f, 4f, 0.1f, Color.Black))
                            } else {
                                Modifier
                            }
                        ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.primary),
                    text = text,
                    shape = RoundedCornerShape(50),
                    enabled = !isScanLoading,
                    textColor = LocalAppColors.current.background,
                    icon = painterResource(R.drawable.bottom_button_qr_code),
                )
            }
            if (showFilterButton && riderSettings != null && !riderSettings.mapSideButtonsFlow) {
                // The badge is first composed at alpha 0 and without the size animation, then
                // switches to the animated modifier about 10 ms later.
                var filterButtonVisible by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    delay(10)
                    filterButtonVisible = true
                }
                IconBadge(
                    modifier = (if (filterButtonVisible) Modifier.animateContentSize(tween(150)) else Modifier.alpha(0f))
                        .align(Alignment.BottomEnd)
                        .padding(16.dp, 16.dp, 16.dp, with(LocalDensity.current) { bottomOffset.toDp() })
                        .padding(
                            bottom = (if (headerHeight > 0) NavigationPadding.ButtonSpacing else 12.dp) +
                                (if (showBottomScanButton) 3.dp else 0.dp)
                        ),
                    onClick = { showFilterSheet = true },
                    iconRes = R.drawable.ic_filter,
                    tint = if (isFilterActive) LocalAppColors.current.accent else LocalAtomColorScheme.current.mapSideButtonsIconColor,
                    background = LocalAtomColorScheme.current.mapSideButtonsBgColor,
                )
            }
            // The location gate is composed only when no group ride is in progress and no vehicle
            // is selected; otherwise it is removed entirely.
            if (groupRideVehicleIds.isEmpty() && selectedVehicle == null) {
                BelmeTra(
                    mandatory = hasLocationPermission,
                    showContent = isLocationEnabled,
                    onLocationChanged = onBelmeTraResult,
                    headerHeight = headerHeight,
                )
            }
            // In this mode the menu, location and filter actions move into one rounded vertical
            // panel anchored to the bottom end.
            if (riderSettings != null && riderSettings.mapSideButtonsFlow) {
                // Set from headerHeight when it is positive, otherwise from the navigation bar
                // inset, and rerun only when headerHeight changes.
                var sidePanelBottom by rememberSaveable { mutableIntStateOf(0) }
                LaunchedEffect(headerHeight) {
                    sidePanelBottom = if (headerHeight > 0) headerHeight else navigationBarHeight
                }
                BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                    val maxHeightPx = with(LocalDensity.current) { maxHeight.roundToPx() }
                    var panelHeight by remember { mutableIntStateOf(0) }
                    var panelBottomPadding by remember { mutableIntStateOf(0) }
                    val spacingPx = with(LocalDensity.current) { 8.dp.roundToPx() }
                    // Example: maxHeight is 2000 px, the panel is 400 px, a vehicle card of 600 px
                    // and a row of 120 px are shown, and 8dp is 21 px. That gives a padding of 741
                    // px. If the occupied space were 1800 px, the padding would be capped at 1600
                    // px so the panel stays on screen. A panel taller than the box gives 0.
                    LaunchedEffect(panelHeight, maxHeightPx, vehicleCardHeight, groupRowHeight, selectedVehicle == null) {
                        val occupied = if (selectedVehicle != null) vehicleCardHeight + groupRowHeight else sidePanelBottom
                        panelBottomPadding = (occupied + spacingPx).coerceAtMost((maxHeightPx - panelHeight).coerceAtLeast(0))
                    }
                    // Like the filter badge, the panel is first drawn at alpha 0 and becomes
                    // visible with size animation after about 100 ms.
                    var panelVisible by remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        delay(100)
                        panelVisible = true
                    }
                    // onSizeChanged comes after the paddings, clip and background, so panelHeight
                    // is the panel's own height without its bottom padding. That keeps the cap in
                    // the effect above from counting the padding it sets.
                    Column(
                        Modifier
                            .padding(end = 12.dp)
                            .then(if (panelVisible) Modifier.animateContentSize(tween()) else Modifier.alpha(0f))
                            .padding(bottom = with(LocalDensity.current) { panelBottomPadding.toDp() })
                            .clip(CircleShape)
                            .background(LocalAppColors.current.surface)
                            .onSizeChanged { panelHeight = it.height }
                    ) {
                        IconButton(onClick = onMenuClick, modifier = Modifier.size(44.dp)) {
                            Icon(painterResource(R.drawable.ic_burger), contentDescription = null)
                        }
                        Divider(
                            modifier = Modifier.width(44.dp),
                            color = LocalAppColors.current.onSurface.copy(alpha = 0.2f),
                        )
                        IconButton(onClick = onLocationClick, modifier = Modifier.size(44.dp)) {
                            Icon(painterResource(R.drawable.ic_location_arrow), contentDescription = null)
                        }
                        // The filter item and its divider appear only when there is something to
                        // filter, using the same active tint as the separate badge.
                        if (showFilterButton) {
                            Divider(
                                modifier = Modifier.width(44.dp),
                                color = LocalAppColors.current.onSurface.copy(alpha = 0.2f),
                            )
                            IconButton(onClick = { showFilterSheet = true }, modifier = Modifier.size(44.dp)) {
                                Icon(
                                    painterResource(R.drawable.ic_filter),
                                    contentDescription = null,
                                    tint = if (isFilterActive) LocalAppColors.current.accent else LocalAtomColorScheme.current.mapSideButtonsIconColor,
                                )
                            }
                        }
                    }
                }
            }
            // Becomes true about 100 ms after this part enters composition. Until then, any
            // previously shown vehicle is dropped.
            var mapReady by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                delay(100)
                mapReady = true
            }
            // Keeps the last shown vehicle so the card can animate out
            val shownVehicle = remember { Ref<Vehicle>() }
            // A selected vehicle is shown as is. Adding a ride clears it. With nothing selected
            // after the map is ready, the last vehicle is kept so the exit animation still has a
            // card to draw. Before that, both the vehicle and the card height are reset.
            shownVehicle.value = if (selectedVehicle != null) {
                selectedVehicle
            } else if (isAddingRide) {
                null
            } else if (mapReady) {
                shownVehicle.value
            } else {
                vehicleCardHeight = 0
                null
            }
            // Exit slides down only when there is a vehicle to draw. When the add-ride panel
            // closes with no kept vehicle, it disappears at once.
            androidx.compose.animation.AnimatedVisibility(
                visible = selectedVehicle != null || isAddingRide,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(animationSpec = tween(200)) { it },
                exit = if (shownVehicle.value != null) {
                    slideOutVertically(animationSpec = tween(200)) { it }
                } else {
                    ExitTransition.None
                },
            ) {
                Column {
                    // cardShown is null exactly when there is no vehicle to show, which is what
                    // the ride info panel below checks.
                    val cardShown = shownVehicle.value?.let { vehicle ->
                        val isReserved = remember(vehicle.id, headerStatus) {
                            // Marked reserved only when the header shows a reservation whose
                            // vehicleId equals this card's vehicle id.
                            headerStatus is HeaderStatus.Reservation && headerStatus.vehicleId == vehicle.id
                        }
                        val vehicleAddons = remember(vehicle, addons) {
                            // Only addons whose id is listed in the vehicle's addonIds are passed
                            // to the card.
                            addons.filter { it.id in vehicle.addonIds }
                        }
                        VehicleCardView(
                            localization,
                            vehicle,
                            isReserved,
                            { vehicleCardHeight = it.height },
                            viewModel,
                            vehicleAddons,
                            selectedAddons,
                            vehicle.activeAddonIds,
                            groupRideVehicleIds,
                            isAddingRide,
                            paymentMethodName,
                            onPaymentMethodClick,
                            paymentMethodIcon,
                            paymentMethodBrand,
                            paymentMethodDetails,
                        )
                    }
                    // This height covers the ride info panel, the chip row and the navigation bar
                    // spacer. It feeds bottomOffset and the side panel padding.
                    Column(Modifier.onSizeChanged { groupRowHeight = it.height }) {
                        if (cardShown == null && isAddingRide) {
                            // The panel's scan action is passed only when the bottom scan setting
                            // is true; otherwise it gets null.
                            RideInfoPanel(
                                localization,
                                isScanLoading,
                                if (riderSettings?.scanButtonBottom == true) onScanCodeClick else null,
                            )
                        }
                        // The chip row exists only when more than one concurrent ride is allowed.
                        if (maxGroupRides > 1) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(rememberScrollState())
                            ) {
                                Spacer(Modifier.width(2.dp))
                                // Defaults to true until the view model emits. While it is false,
                                // chip taps are swallowed.
                                val canSwitchVehicle by viewModel.groupRideSwitchEnabled
                                    .collectAsStateWithLifecycle(initialValue = true)
                                // Chips follow the order of the vehicles list, not of the group
                                // ids. Ids with no loaded vehicle are dropped, and a null vehicles
                                // list gives no chips.
                                val groupVehicles = remember(groupRideVehicleIds, vehicles) {
                                    vehicles
                                        ?.filter { it.id in groupRideVehicleIds }
                                        ?.map { it.id to it.nr }
                                        ?: emptyList()
                                }
                                val showChips = remember(groupVehicles, isAddingRide) {
                                    // A single group vehicle gets no chip unless a ride is being
                                    // added.
                                    groupVehicles.size > 1 || isAddingRide
                                }
                                if (showChips) {
                                    for ((id, code) in groupVehicles) {
                                        // Shows the last four characters: "AB12345" becomes
                                        // "2345", and the flag passed below is true because the
                                        // code is longer than 4. A null code becomes four spaces.
                                        val label = remember(code) { code?.takeLast(4) ?: "    " }
                                        val selected = remember(id, selectedVehicle?.id, isAddingRide) {
                                            // While adding a ride no vehicle chip is highlighted;
                                            // otherwise only the chip matching the selected
                                            // vehicle is.
                                            !isAddingRide && selectedVehicle != null && id == selectedVehicle.id
                                        }
                                        renderVehicleCard(
                                            label,
                                            { if (canSwitchVehicle) onGroupRideVehicleClick(id) },
                                            selected,
                                            code != null && code.length > 4,
                                        )
                                    }
                                }
                                // With maxGroupRides 3 and two group vehicles, the start-new chip
                                // is shown and is highlighted while a ride is being added; with
                                // three it is gone.
                                if (groupVehicles.size < maxGroupRides) {
                                    val label = remember(localization) {
                                        localization.translate("group.ride.start.new.button")
                                    }
                                    renderVehicleCard(
                                        label,
                                        { if (canSwitchVehicle) onAddRideClick() },
                                        isAddingRide,
                                    )
                                }
                                Spacer(Modifier.width(10.dp))
                            }
                        }
                        // The 1dp spacer carries the navigation bar padding, so the row clears the
                        // system bar and that inset is included in groupRowHeight.
                        Spacer(
                            Modifier
                                .navigationBarsPadding()
                                .size(1.dp)
                        )
                    }
                }
            }
        }
        // Keeps the map's padding in sync with the overlays
        LaunchedEffect(map, bottomOffset, topBarHeight, headerStatusHeight, headerStatus == null) {
            // Until a map is supplied nothing happens; any change of the keys reruns the effect
            // and resets the padding.
            if (map == null) return@LaunchedEffect
            // The header height is added only while a header status exists. Otherwise the top bar
            // height alone already includes the status bar padding.
            val top = topBarHeight + if (headerStatus != null) headerStatusHeight else 0
            // An 8dp side inset, converted to pixels, is applied to both the left and right.
            val side = dpToPx(8f, context).toInt()
            map.setPadding(side, top, side, bottomOffset)
            // After a 200 ms wait, the camera zoom is compared for exact equality with a fixed
            // value, and only on a match is the location action run. That action either centres on
            // the user or asks for permission.
            delay(200)
            if (map.cameraPosition.zoom == 14.999987f) {
                onLocationClick()
            }
        }
        // At most one sheet is open. The filter sheet, which needs loaded vehicles, takes
        // priority, then the station sheet, then the zone sheet.
        if (showFilterSheet && vehicles != null) {
            val isGroupRide = remember(groupRideVehicleIds, maxGroupRides) {
                groupRideVehicleIds.isNotEmpty() && maxGroupRides > 1
            }
            val filterVehicleTypes = remember(selectedVehicleTypes, groupRideVehicleIds, vehicles) {
                // In a group ride the filter shows just the type of the first loaded group
                // vehicle, or nothing if none is loaded, instead of the user's own selection.
                if (groupRideVehicleIds.isNotEmpty() && maxGroupRides > 1) {
                    vehicles.firstOrNull { it.id in groupRideVehicleIds }?.type?.let { listOf(it) } ?: emptyList()
                } else {
                    selectedVehicleTypes
                }
            }
            val parkingChecked = remember(showParkingPoints, parkings?.isEmpty()) {
                // null tells the sheet to leave out the parking toggle when there are no parkings;
                // the station toggle below follows the same rule.
                if (!parkings.isNullOrEmpty()) showParkingPoints else null
            }
            val stationsChecked = remember(showStations, stations.isEmpty()) {
                if (stations.isNotEmpty()) showStations else null
            }
            // true skips the partly expanded state, and the effect below opens the sheet fully
            // once it enters composition.
            val sheetState = rememberModalBottomSheetState(true)
            MapFilterSheet(
                { showFilterSheet = false },
                sheetState,
                localization,
                vehicleTypes,
                isGroupRide,
                filterVehicleTypes,
                onVehicleItemClickInFilter,
                onClearAllSelectedVehicleTypes,
                parkingChecked,
                onShowParkingPointsChange,
                stationsChecked,
                onShowStationsChange,
            )
            LaunchedEffect(Unit) {
                sheetState.show()
            }
        } else if (selectedStationId != null) {
            // If the selected id is no longer in the list, no sheet is drawn, but the id stays
            // set, so the zone branch is still skipped.
            val station = remember(stations) { stations.firstOrNull { it.id == selectedStationId } }
            if (station != null) {
                val sheetState = rememberModalBottomSheetState(true)
                val vehiclesInStation = remember(stationVehicles) {
                    // Vehicles docked at this station, highest battery level first; a null list
                    // gives none.
                    stationVehicles
                        ?.filter { it.stationId == station.id }
                        ?.sortedByDescending { it.batteryLevel }
                        ?: emptyList()
                }
                StationInfo(
                    onStationDismiss,
                    sheetState,
                    localization,
                    station,
                    { onNavigateButtonClickInStation(station.coordinates) },
                    vehiclesInStation,
                    { onVehicleClickInStation(it) },
                )
                LaunchedEffect(Unit) {
                    sheetState.show()
                }
            }
        } else if (selectedZone != null && vehicles != null) {
            // A zone without parking limits gets an empty list, so the zone sheet receives no
            // limits.
            val parkingLimits = remember(selectedZone) { selectedZone.first.parkingLimits ?: emptyList() }
            // A plain local reset on every composition; it is only replaced by the remembered
            // count when the zone has limits.
            var zoneLimits: List<Pair<String, Int>> = emptyList()
            if (parkingLimits.isNotEmpty()) {
                // Free parking places left per vehicle type inside the zone
                zoneLimits = remember(vehicles, groupRideVehicleIds, hiddenVehicles) {
                    val polygon = selectedZone.second
                    // Insertion-ordered and keyed by a nullable vehicle type. If a type repeats,
                    // the later limit's spots replace the earlier ones.
                    val limits = LinkedHashMap<String?, Int>()
                    for (limit in parkingLimits) {
                        limits[limit.vehicleType] = limit.spots
                    }
                    // Each visible vehicle outside the current group ride lowers its type's count
                    // by one when it lies inside the zone. Example: limits {scooter: 3} with two
                    // scooters inside and one outside gives 1.
                    for (vehicle in vehicles) {
                        if (vehicle.id !in groupRideVehicleIds) {
                            // Types with no limit read as 0 and are skipped, so counts never drop
                            // below zero.
                            val left = limits[vehicle.type] ?: 0
                            if (left > 0) {
                                val position = vehicle.coordinates.toLatLng()
                                val points = polygon.points
                                // The last point is removed from the list before each ray-cast
                                // containment test.
                                points.removeAt(points.size - 1)
                                if (points.rayCast(position)) {
                                    limits[vehicle.type] = left - 1
                                }
                            }
                        }
                    }
                    // Hidden vehicles are counted the same way, with no group-ride exclusion.
                    for (vehicle in hiddenVehicles) {
                        val left = limits[vehicle.type] ?: 0
                        if (left > 0) {
                            val position = vehicle.coordinates.toLatLng()
                            val points = polygon.points
                            points.removeAt(points.size - 1)
                            if (points.rayCast(position)) {
                                limits[vehicle.type] = left - 1
                            }
                        }
                    }
                    // Every key read here was put in the map above, so getValue cannot miss. There
                    // is one pair per limit in the original order, and a repeated type repeats its
                    // final count.
                    parkingLimits.map { it.vehicleType to limits.getValue(it.vehicleType) }
                }
            }
            // The zone arguments are rebuilt only when a different zone is selected.
            val zoneInfoArgs = remember(selectedZone) {
                val zone = selectedZone.first
                ZoneInfoArgs(zone.primaryKey, zone.type, zone.workHours, zone.timezone, zone.data)
            }
            val sheetState = rememberModalBottomSheetState(true)
            ZoneInfoSheetWithVehicles(zoneInfoArgs, onZoneDismiss, sheetState, zoneLimits)
            LaunchedEffect(Unit) {
                sheetState.show()
            }
        }
    }
    // The paid parking dialog is shown whenever the card view model's state is non-null, and the
    // user's choice is passed back to it.
    val paidParkingWarning by viewModel.endRideArgsState.collectAsStateWithLifecycle()
    if (paidParkingWarning != null) {
        // No keys, so the arguments are built once for as long as the dialog stays composed.
        val dialogArgs = remember {
            DialogArgs(
                messageLocalizationKey = "paid.parking.warning.message",
                icon = DialogIcon.EmojiDialogIcon(text = "\u26a0\ufe0f"),
                titleLocalizationKey = "paid.parking.warning.title",
                buttonLocalizationKey = "confirmation.button",
                negativeButtonLocalizationKey = "close.button",
            )
        }
        ApiErrorDialogContent(dialogArgs, localization, { result -> viewModel.onPaidParkingWarningResult(result) })
    }
    // System bars are transparent only while no sheet is requested. The colour turns white once
    // any of the three selection flags is set, even if its sheet is not drawn.
    applySystemBarsStyle(
        if (!showFilterSheet && selectedStationId == null && selectedZone == null) Color.Transparent else Color.White,
        true,
    )
}

/** The sharing home screen. */
@Composable
fun SharingHomeView(
    onMenuClick: () -> Unit,
    headerHeight: Int,
    map: GoogleMap?,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    permissionState: PromoState,
    registerBackHandler: ((Boolean) -> Unit) -> Unit,
    viewModel: SharingHomeViewModel = hiltViewModel(),
) {
    // Handles results sent back to "homeRoute" through the view model's own checker.
    checkNavigationResults("homeRoute", viewModel.navigationResults, viewModel::checkNavigationResults)
    LaunchedEffect(Unit) {
        // Registered once; the callback it installs sends the reported flag to the location
        // permission handler.
        registerBackHandler { enabled -> viewModel.onLocationPermissionResult(enabled) }
    }
    // A second view model, shared by the vehicle card, the paid parking dialog and SharingMapView.
    val vehicleCardViewModel: VehicleCardViewModel = hiltViewModel()
    val localization by viewModel.appSettings.localizations.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val riderSettings by viewModel.settingsRepository.currentSettings.collectAsStateWithLifecycle()
    val headerStatus by viewModel.vehicleStateFlow.collectAsStateWithLifecycle()
    val vehicleTypes by viewModel.vehicleTypes.collectAsStateWithLifecycle()
    val parkings by viewModel.parkingPlaces.collectAsStateWithLifecycle()
    val stations by viewModel.stationsFlow.collectAsStateWithLifecycle()
    val parkingZones by viewModel.filteredStations.collectAsStateWithLifecycle()
    val showParkingPoints by viewModel.showParkingPoints.collectAsStateWithLifecycle()
    val showStations by viewModel.showStations.collectAsStateWithLifecycle()
    val groupRideVehicleIds by viewModel.selectedVehicleIds.collectAsStateWithLifecycle()
    val maxGroupRides by viewModel.activeRidesCount.collectAsStateWithLifecycle()
    val selectedVehicleTypes by viewModel.selectedVehicleTypes.collectAsStateWithLifecycle()
    val vehicles by viewModel.vehicles.collectAsStateWithLifecycle()
    val hiddenVehicles by viewModel.hiddenVehiclesFlow.collectAsStateWithLifecycle()
    val stationVehicles by viewModel.filteredVehicles.collectAsStateWithLifecycle()
    val selectedVehicle by viewModel.selectedVehicle.collectAsStateWithLifecycle()
    val isAddingRide by viewModel.isFreeFloatingMode.collectAsStateWithLifecycle()
    val isLocationEnabled by viewModel.isLocationEnabled.collectAsStateWithLifecycle()
    val geoZones by viewModel.filteredZones.collectAsStateWithLifecycle()
    val addons by viewModel.addonsState.collectAsStateWithLifecycle()
    val selectedAddons by viewModel.checkedAddons.collectAsStateWithLifecycle()
    val isScanLoading by viewModel.isMapReadyFlow.collectAsStateWithLifecycle()
    val selectedPaymentMethod by viewModel.selectedPaymentMethod.collectAsStateWithLifecycle()
    // The station id survives recreation. The zone pair, which holds a map Polygon object, is
    // plain remember and is lost on recreation.
    var selectedStationId by rememberSaveable { mutableStateOf<Int?>(null) }
    var selectedZone by remember { mutableStateOf<Pair<ZoneEntity, Polygon>?>(null) }
    // On return from the app settings screen, fine location permission is checked again, whatever
    // the result code.
    val appSettingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onLocationPermissionResult(
            isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION")
        )
    }
    // The result of the location settings resolution is forwarded unchanged to the view model.
    val locationSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            viewModel.onLocationSettingsResult(result)
        }
    SharingHomeView(
        localization = localization,
        onMenuClick = onMenuClick,
        riderSettings = riderSettings,
        headerHeight = headerHeight,
        onTutorialClick = viewModel::onTutorialClick,
        onLocationClick = {
            if (permissionState.isGranted) {
                // Centring runs in a composition-scoped coroutine, so it is cancelled if this
                // screen leaves composition.
                scope.launch { viewModel.centerOnUserLocation() }
            } else {
                viewModel.openLocationPermission()
            }
        },
        map = map,
        headerStatus = headerStatus,
        onHeaderStatusClick = { status ->
            val activity = context.findActivity()
            viewModel.onHeaderStatusClick(status, scope, activity)
        },
        onScanCodeClick = viewModel::onScanCodeButtonClick,
        vehicleTypes = vehicleTypes,
        parkings = parkings,
        stations = stations,
        showParkingPoints = showParkingPoints,
        showStations = showStations,
        groupRideVehicleIds = groupRideVehicleIds,
        maxGroupRides = maxGroupRides,
        selectedVehicleTypes = selectedVehicleTypes,
        vehicles = vehicles,
        hiddenVehicles = hiddenVehicles,
        onVehicleItemClickInFilter = viewModel::onVehicleItemClickInFilter,
        onClearAllSelectedVehicleTypes = viewModel::onClearAllSelectedVehicleTypes,
        onShowParkingPointsChange = viewModel::onShowParkingPointsChange,
        onShowStationsChange = viewModel::onShowStationsChange,
        stationVehicles = stationVehicles,
        onNavigateButtonClickInStation = viewModel::onNavigateButtonClickInStation,
        onVehicleClickInStation = viewModel::onVehicleClickInStation,
        hasLocationPermission = permissionState.isGranted,
        isLocationEnabled = isLocationEnabled,
        onBelmeTraResult = { openSettings ->
            if (openSettings) {
                // The gate reports true to open the system app settings, whose result comes back
                // through appSettingsLauncher; false asks for the runtime permission instead.
                appSettingsLauncher.launch(AppSettingsIntentFactory.instance(context))
            } else {
                permissionState.launchPermissionRequest()
            }
        },
        selectedVehicle = selectedVehicle,
        selectedStationId = selectedStationId,
        onStationDismiss = { selectedStationId = null },
        selectedZone = selectedZone,
        onZoneDismiss = { selectedZone = null },
        addons = addons,
        selectedAddons = selectedAddons,
        isScanLoading = isScanLoading,
        isAddingRide = isAddingRide,
        onGroupRideVehicleClick = viewModel::onGroupRideVehicleClick,
        onAddRideClick = viewModel::onAddRideClick,
        viewModel = vehicleCardViewModel,
        paymentMethodName = selectedPaymentMethod?.title ?: "",
        onPaymentMethodClick = viewModel::onPaymentMethodClick,
        paymentMethodIcon = selectedPaymentMethod?.paymentMethodId,
        paymentMethodBrand = selectedPaymentMethod?.renlaLorName,
        paymentMethodDetails = selectedPaymentMethod?.paymentInfo,
    )
    LaunchedEffect(selectedVehicle, isAddingRide) {
        // The bottom bar shows only when no vehicle card is open and no ride is being added.
        onBottomBarVisibilityChange(selectedVehicle == null && !isAddingRide)
    }
    LaunchedEffect(lifecycle) {
        // Events are collected only while the lifecycle is at least STARTED, and collection
        // resumes on the next start.
        viewModel.locationEvents
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect { event ->
                viewModel.onLocationEvent(
                    event,
                    locationSettingsLauncher,
                    map,
                    permissionState,
                    context,
                    selectedVehicle,
                    vehicles,
                )
            }
    }
    LaunchedEffect(lifecycle) {
        // Location observation is cancelled when the screen stops and restarted each time it
        // starts again.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.observeUserLocation()
        }
    }
    if (map != null) {
        // The map overlays are drawn only once a map exists. Their station and zone callbacks set
        // the state that opens the matching sheets in the inner view.
        SharingMapView(
            map,
            viewModel,
            geoZones,
            parkings,
            showParkingPoints,
            parkingZones,
            showStations,
            stationVehicles,
            riderSettings,
            selectedVehicle,
            groupRideVehicleIds,
            vehicleCardViewModel,
            { selectedStationId = it },
            { selectedZone = it },
            headerStatus,
        )
        LaunchedEffect(Unit) {
            // Runs once each time the map block enters composition, after SharingMapView has been
            // composed with the map.
            viewModel.onMapAttached()
        }
    }
    // The key changes only when the reservation state flips. A reservation sets the flag. A later
    // non-reservation state with the flag set clears it and navigates once to the
    // reservation-ended dialog; launchSingleTop keeps a second copy off the top of the stack.
    LaunchedEffect(headerStatus is HeaderStatus.Reservation) {
        if (headerStatus is HeaderStatus.Reservation) {
            viewModel.wasReserved.value = true
        } else if (viewModel.wasReserved.value) {
            viewModel.wasReserved.value = false
            viewModel.navigator.navigate(
                ApiErrorNavigation.`buildApiErrorDestination$default`(
                    DialogArgs(
                        messageLocalizationKey = "alert.reserve.end.description",
                        icon = DialogIcon.EmojiDialogIcon(text = "\u23f0"),
                        titleLocalizationKey = "alert.reserve.end.title",
                    ),
                    navOptions { launchSingleTop = true },
                    false, 0,
                )
            )
        }
    }
    // The navigation bar is always white; the second argument is true only while there is no
    // header status.
    applyNavigationBarStyle(Color.White, headerStatus == null)
}
