/*
 * Draws the rental mode over a GoogleMap and wires the map's callbacks to RentalHomeViewModel.
 * RentalHomeView collects five view-model flows as lifecycle-aware state. When a map exists it
 * draws the zones, follows camera-update events, routes marker clicks and keeps a single marker
 * for the selected vehicle, all in effects keyed on the map, so a new map instance gets them set
 * up again. Above the map sit a column with the top buttons and an optional rent-status banner,
 * and at the bottom the sheet chosen by the state's type. RentStatusBanner draws one banner line.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.extensions.DensityUtils
import app.home.compose.CameraUpdate
import app.map.toLatLng
import app.promocode.permission.PromoState
import app.rental.ui.MapMarkerClickListener
import app.rental.ui.RentalZonesOnMap
import app.rental.ui.ZoneCleanupAction
import app.ui.components.IconBadge
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import homescreen.UserRentStatus
import moin.app.R

/**
 * The Rental mode of the home screen: the rental zones on [map], the menu and my-location
 * buttons, and at the bottom either the zone and date picker ([RentalState.Main]) or the card of
 * the chosen model, the booking or the running rental ([RentalState.VehicleCard]).
 * [bottomBarHeight] is the height of the mode switcher below it (its sheets keep clear of it);
 * the switcher is hidden ([onBottomBarVisibilityChange]) while a card shows. [permissionState] is
 * the home screen's location permission, asked for when the rider wants their position.
 */
@Composable
fun RentalHomeView(
    onMenuClick: () -> Unit,
    bottomBarHeight: Int,
    map: GoogleMap?,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    permissionState: PromoState,
    viewModel: RentalHomeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // view keeps showing the last value until it is started again.
    val state by viewModel.homeUiState.collectAsStateWithLifecycle()
    val localization by viewModel.accountRepository.localizations.collectAsStateWithLifecycle()
    val zones by viewModel.zoneFlow.collectAsStateWithLifecycle()
    val rentStatus by viewModel.paymentStatusFlow.collectAsStateWithLifecycle()
    val selectedVehicle by viewModel.selectedVehicle2.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Both sheets report their height into this one holder, which survives recompositions.
    val sheetHeight = remember { mutableIntStateOf(0) }

    // Everything map-related is skipped while map is null; the effects below start once it becomes
    // non-null and restart when it changes.
    if (map != null) {
        // The renderer and the badges are passed as lambdas, so each read gets the objects the
        // holder has at that moment.
        RentalZonesOnMap(map, { viewModel.mapStateHolder.zoneRenderer }, { viewModel.mapStateHolder.zoneBadges }, zones, 0)
        // The camera follows what the view model asks for (the park zones, the rider, the car);
        // bounds keep 90 dp clear of the edges.
        LaunchedEffect(map) {
            // This collect only ends when the LaunchedEffect cancels it, which happens when map
            // changes or the view leaves composition. Point updates zoom the map to level 15,
            // bounds updates keep a 90 dp margin converted to pixels, and any other update type is
            // ignored.
            viewModel.paymentEventFlow.collect { update ->
                when (update) {
                    is CameraUpdate.AnimateCamera -> map.animateCamera(CameraUpdateFactory.newLatLngZoom(update.location.toLatLng(), 15f))
                    is CameraUpdate.MoveCamera -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(update.location.toLatLng(), 15f))
                    is CameraUpdate.AnimateCameraLatLngBounds -> map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(update.latLngBounds, DensityUtils.dpToPx(90f, context).toInt())
                    )
                    else -> Unit
                }
            }
        }
        // Marker clicks go to the view model only while this view is composed; onDispose clears
        // the listener so that a view model that has gone is not called through the map.
        DisposableEffect(map) {
            map.setOnMarkerClickListener(MapMarkerClickListener(viewModel, map, map))
            onDispose {
                map.setOnMarkerClickListener(null)
            }
        }
        // The booked or rented car is marked on the map; the marker goes when the view does.
        val vehicleMarker = remember(map) { mutableStateOf<Marker?>(null) }
        // Keyed on both the map and the vehicle, so each new selection first removes the previous
        // marker and then adds one for the new vehicle; a null vehicle leaves no marker, and this
        // effect never keeps more than one.
        LaunchedEffect(map, selectedVehicle) {
            vehicleMarker.value?.remove()
            vehicleMarker.value = selectedVehicle?.let { vehicle ->
                map.addMarker(MarkerOptions().position(vehicle.coordinates.toLatLng()).title(vehicle.name))
            }
        }
        // The cleanup receives the state holder rather than a marker, so it acts on whichever
        // marker is current when the view is disposed.
        DisposableEffect(map) { ZoneCleanupAction(vehicleMarker) }
    }

    // The Box layers the top column over the map and lets each bottom sheet align to its lower
    // edge on its own.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconBadge(
                    onClick = onMenuClick,
                    iconRes = R.drawable.ic_burger,
                    tint = LocalAppColors.current.onSurface,
                    background = LocalAppColors.current.surface,
                )
                // This empty weighted Box takes all the free width between the two buttons,
                // pushing the location button to the far end.
                Box(Modifier.weight(1f))
                // A tap zooms only when permission is already granted; otherwise it launches the
                // permission request and does not zoom in the same tap.
                IconBadge(
                    onClick = {
                        if (permissionState.isGranted) viewModel.zoomToUserLocation()
                        else permissionState.launchPermissionRequest()
                    },
                    iconRes = R.drawable.ic_location_arrow,
                    tint = LocalAppColors.current.onSurface,
                    background = LocalAppColors.current.surface,
                )
            }
            // A rider who may not rent yet is told why (blocked until verified, or a debt to pay).
            when (val status = rentStatus) {
                is UserRentStatus.Blocked -> RentStatusBanner(localization.translate("rent.status.blocked"))
                is UserRentStatus.Restricted -> RentStatusBanner(
                    localization.translate("rent.status.restricted") + (status.currency?.let { " $it" } ?: "")
                )
                else -> Unit
            }
            // The weighted spacer takes the remaining height, which keeps the buttons and the
            // banner at the top.
            Spacer(Modifier.weight(1f))
        }

        // current is a stable local copy of the delegated state, so the smart casts hold inside
        // each branch. The card falls back to pricing when price is null, to status when vehicleNr
        // is null, and to an empty URL when there is no image. Its details read, for example,
        // "North | Mon → South | Tue". Any state other than Main or VehicleCard draws no sheet.
        when (val current = state) {
            is RentalState.Main -> Box(Modifier.align(Alignment.BottomCenter)) {
                // The zone-and-date sheet is kept clear of the mode switcher by bottomBarHeight
                // and reports its height into sheetHeight.
                RentalVehicleSheet(
                    localization,
                    current,
                    onDateClick = viewModel::onDateClick,
                    onAvailableCarsClick = viewModel::onShowAvailableCarsClick,
                    onPickupToggle = viewModel::onLocationClick,
                    topInset = bottomBarHeight,
                    onIndexSelected = { height -> sheetHeight.intValue = height },
                )
            }

            is RentalState.VehicleCard -> RentalVehicleSheet(
                localization = localization,
                bottomInsetPx = 0,
                onPeekHeightChange = { height -> sheetHeight.intValue = height },
                status = current.status,
                imageUrl = current.vehicleImageUrl ?: "",
                title = current.vehicleName,
                subtitle = current.vehicleDescription,
                detailsTitle = localization.translate("rent.card.details"),
                returnLocation = current.endZone,
                detailsText = "${current.startZone} | ${current.startDate} \u2192 ${current.endZone} | ${current.endDate}",
                returnDate = current.endDate,
                bookPriceText = current.price ?: current.pricing,
                onBook = viewModel::onBookClick,
                addonsTitle = localization.translate("rent.card.addons"),
                onAddonsTitleClick = viewModel::onPricingClick,
                addons = current.addons,
                onAddonSelected = viewModel::onAddonClick,
                loadingButton = current.vehicleCardButtonLoading,
                badge = current.vehicleNr ?: current.status,
                onShowDirections = viewModel::onDirectionsClick,
                onCancelBooking = viewModel::onCancelBookingClick,
                onStartRide = viewModel::onStartRentalClick,
                canLock = current.allowLock,
                isLocked = current.locked,
                onEndRide = viewModel::onEndRentalClick,
                onLockToggle = { if (current.locked) viewModel.unlockVehicle() else viewModel.lockVehicle() },
                infoTitle = localization.translate("rent.card.payment.method"),
                infoText = current.paymentMethod ?: "",
                infoActionText = localization.translate("rent.card.payment.method.change"),
                onInfoAction = viewModel::onPaymentMethodClick,
            )

            else -> Unit
        }
    }

    // The mode switcher stays while zones and dates are picked and gives way to the car's card.
    LaunchedEffect(state is RentalState.VehicleCard) {
        // Keyed on the Boolean, so the effect runs once on first composition and then again only
        // when the view switches between a card and no card, not on every state change.
        onBottomBarVisibilityChange(state !is RentalState.VehicleCard)
    }
}

/** One line on the rider's rent status under the top buttons. */
@Composable
private fun RentStatusBanner(text: String) {
    // The padding before the background leaves a 20 dp margin at the sides outside the rounded
    // fill; the padding after it sets the text 12 dp inside the fill.
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
            .fillMaxWidth()
            .background(ColorPalette.paletteColor26, RoundedCornerShape(12.dp))
            .padding(12.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
