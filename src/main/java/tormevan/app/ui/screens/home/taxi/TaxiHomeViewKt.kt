/*
 * Draws the taxi home screen over a Google map. It has a top bar, a bottom panel chosen by the
 * current TaxiHomeUiState, and the map overlays that belong to that state: pins, route line, zone
 * polygons, ETA bubble and driver marker. TaxiHomeView collects the view model's flows with
 * lifecycle awareness and passes plain values and callbacks to TaxiHomeContent. Map objects are
 * added inside DisposableEffect or LaunchedEffect blocks and removed in onDispose, so each overlay
 * lives only as long as the composition branch and keys that drew it. Bottom panels report their
 * height through a callback. That height, the measured header and the top bar together set the
 * map's padding.
 */
package tormevan.app.ui.screens.home.taxi

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import androidx.compose.material.Text
import app.ui.components.IconBadge
import app.ui.components.IconTextButton
import app.ui.base.applyNavigationBarStyle
import app.ui.base.applyStatusBarStyle
import app.ui.base.rememberLocalized
import map.markers.MarkerLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import core.data.app.Localization
import mapevents.cameraIdleFlow
import moin.app.R
import app.ui.navigation.NavigationPadding
import app.home.compose.HeaderStatus
import app.home.compose.RideStatusHeader
import app.home.compose.CameraUpdate
import app.ui.atom.LocalAtomColorScheme
import app.promocode.permission.PromoState
import tormevan.app.data.taxi.TaxiOperationalZone
import taxi.RideStatus
import app.ui.common.TaxiRideView
import app.ui.common.LookingForTaxiScreen
import app.ui.common.RequestTaxiRideView
import app.ui.theme.LocalAppColors
import app.extensions.DensityUtils.dpToPx
import app.extensions.pointerModifier
import mapbadges.ZoneBadgeRenderer

/**
 * Adds the destination pin at position and keeps it on the map while this call stays in
 * composition. The icon stacks the shared pin shape, tinted with the theme's primary colour, under
 * the end glyph tinted white. toBitmap sizes the bitmap from the layer drawable's intrinsic size.
 * Because the effect is keyed on position, a new coordinate removes the old marker in onDispose
 * and adds a fresh one instead of moving it.
 */
@Composable
fun drawDestinationMarker(mapController: GoogleMap, position: LatLng) {
    val context = LocalContext.current
    val pinColor = LocalAppColors.current.primary.toArgb()
    val innerColor = Color.White.toArgb()
    DisposableEffect(position) {
        val drawables = ArrayList<Drawable>()
        val pin = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin, null)
        if (pin != null) {
            pin.setTint(pinColor)
            drawables.add(pin)
        }
        val inner = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin_end, null)
        if (inner != null) {
            inner.setTint(innerColor)
            drawables.add(inner)
        }
        val icon = if (drawables.isNotEmpty()) {
            BitmapDescriptorFactory.fromBitmap(LayerDrawable(drawables.toTypedArray()).toBitmap())
        } else {
            null
        }
        // Anchor (0.5, 1) puts the pin's bottom-centre tip on the coordinate. zIndex 100 keeps it
        // above stop pins at 99.
        val marker = mapController.addMarker(
            MarkerOptions()
                .position(position)
                .anchor(0.5f, 1f)
                .icon(icon)
                .zIndex(100f)
        )
        onDispose { marker?.remove() }
    }
}

/**
 * Builds the pin the same way as drawDestinationMarker but uses the middle glyph and zIndex 99.
 * Where a stop shares a coordinate with an origin or destination pin (both at 100), the stop is
 * drawn beneath it. Used for intermediate waypoints in the Confirmed, Searching and Active states.
 */
@Composable
fun drawStopMarker(mapController: GoogleMap, position: LatLng) {
    val context = LocalContext.current
    val pinColor = LocalAppColors.current.primary.toArgb()
    val innerColor = Color.White.toArgb()
    DisposableEffect(position) {
        val drawables = ArrayList<Drawable>()
        val pin = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin, null)
        if (pin != null) {
            pin.setTint(pinColor)
            drawables.add(pin)
        }
        val inner = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin_mid, null)
        if (inner != null) {
            inner.setTint(innerColor)
            drawables.add(inner)
        }
        val icon = if (drawables.isNotEmpty()) {
            BitmapDescriptorFactory.fromBitmap(LayerDrawable(drawables.toTypedArray()).toBitmap())
        } else {
            null
        }
        val marker = mapController.addMarker(
            MarkerOptions()
                .position(position)
                .anchor(0.5f, 1f)
                .icon(icon)
                .zIndex(99f)
        )
        onDispose { marker?.remove() }
    }
}

/**
 * Draws the route as one 3 dp dark polyline through points in list order. The effect is keyed on
 * the list, so an unequal new list removes the previous polyline and adds a new one. An empty list
 * adds a polyline with no vertices, which shows nothing.
 */
@Composable
fun drawRoutePolyline(mapController: GoogleMap, points: List<LatLng>) {
    val context = LocalContext.current
    DisposableEffect(points) {
        var polyline: Polyline? = null
        val options = PolylineOptions()
            .color(android.graphics.Color.parseColor("#343635"))
            .width(dpToPx(3f, context))
        for (point in points) {
            options.add(point)
        }
        polyline = mapController.addPolyline(options)
        onDispose { polyline?.remove() }
    }
}

/**
 * Same layering as the destination pin but with the start glyph, at zIndex 100. Used in the
 * Searching state, and in Active only before pickup.
 */
@Composable
fun drawOriginMarker(mapController: GoogleMap, position: LatLng) {
    val context = LocalContext.current
    val pinColor = LocalAppColors.current.primary.toArgb()
    val innerColor = Color.White.toArgb()
    DisposableEffect(position) {
        val drawables = ArrayList<Drawable>()
        val pin = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin, null)
        if (pin != null) {
            pin.setTint(pinColor)
            drawables.add(pin)
        }
        val inner = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin_start, null)
        if (inner != null) {
            inner.setTint(innerColor)
            drawables.add(inner)
        }
        val icon = if (drawables.isNotEmpty()) {
            BitmapDescriptorFactory.fromBitmap(LayerDrawable(drawables.toTypedArray()).toBitmap())
        } else {
            null
        }
        val marker = mapController.addMarker(
            MarkerOptions()
                .position(position)
                .anchor(0.5f, 1f)
                .icon(icon)
                .zIndex(100f)
        )
        onDispose { marker?.remove() }
    }
}

/**
 * Lays out the screen as a column: optional status header, top bar, a flexible spacer, then the
 * bottom panel for the current uiState. Each state branch also installs its own map listeners and
 * overlays. Effects keyed on Unit run once when their branch enters composition. They are
 * cancelled, and their overlays removed, when uiState moves to another case. The lint suppression
 * covers replacing the map's marker click listener with one that consumes every click.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun TaxiHomeContent(
    translations: Localization,
    uiState: TaxiHomeUiState,
    bottomBarHeight: Int,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    onMenuClick: () -> Unit,
    notice: HeaderStatus?,
    onBackClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    onWhereToClick: () -> Unit,
    mapController: GoogleMap?,
    onCenterMap: (Boolean) -> Unit,
    onConfirmChooseOnMap: () -> Unit,
    noticeEvents: Flow<CameraUpdate>,
    onCameraIdle: (LatLng) -> Unit,
    operationalZones: StateFlow<List<TaxiOperationalZone>>,
    onTaxiClassClick: (Int) -> Unit,
    onRequestRideClick: (String?) -> Unit,
    onCalendarClick: () -> Unit,
    elriRelLabel: String?,
    onElriRelClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // Only RideStatusHeader's size callback writes this, so it keeps the last measured value
        // after the notice goes away. The padding effect below ignores it whenever notice is null.
        var headerHeight by remember { mutableIntStateOf(0) }
        if (notice != null) {
            RideStatusHeader(translations, notice, {}, { headerHeight = it })
        }
        // Measured in pixels. onSizeChanged sits before the padding modifiers, so the height
        // includes the status bar inset (when applied) and the 16 dp top padding.
        var topBarHeight by remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .onSizeChanged { topBarHeight = it.height }
                .then(if (notice == null) Modifier.statusBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            // In Content and Confirmed the left badge is a back arrow, and BackHandler sends the
            // system back gesture to the same onBackClick. In every other state the badge opens
            // the menu and system back is not intercepted here.
            if (uiState !is TaxiHomeUiState.Content && uiState !is TaxiHomeUiState.Confirmed) {
                IconBadge(
                    onClick = onMenuClick,
                    iconRes = R.drawable.ic_burger,
                    tint = LocalAppColors.current.onSurface,
                    background = LocalAppColors.current.surface,
                )
            } else {
                IconBadge(
                    onClick = onBackClick,
                    iconRes = R.drawable.ic_arrow_back,
                    tint = LocalAppColors.current.onSurface,
                    background = LocalAppColors.current.surface,
                )
                BackHandler { onBackClick() }
            }
            // This slot takes all width between the two badges, so the location badge stays at the
            // end whether or not the label shows.
            Box(Modifier.weight(1f)) {
                // Called fully qualified so the RowScope overload is not picked up
                androidx.compose.animation.AnimatedVisibility(
                    visible = elriRelLabel != null,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // AnimatedVisibility keeps composing its content during the fade-out, when
                    // elriRelLabel is already null. This check keeps null away from Text, so the
                    // slot is empty while exiting.
                    if (elriRelLabel != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp)
                                .height(44.dp)
                                .clip(CircleShape)
                                .pointerModifier { onElriRelClick() }
                                .background(LocalAtomColorScheme.current.taxiScheduleBadgeBgColor)
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = elriRelLabel,
                                color = LocalAtomColorScheme.current.taxiScheduleBadgeTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 12.sp,
                                maxLines = 1,
                            )
                            // The up arrow is rotated 180° so it points down next to the label.
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_up),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 8.dp, bottom = 4.dp)
                                    .rotate(180f),
                                tint = Color.White,
                            )
                        }
                    }
                }
                if (elriRelLabel == null) {
                    Row {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
            IconBadge(
                onClick = onMyLocationClick,
                iconRes = R.drawable.ic_location_arrow,
                tint = LocalAppColors.current.onSurface,
                background = LocalAppColors.current.surface,
            )
        }
        // The weighted spacer pushes whatever the state branch emits to the bottom of the column.
        Spacer(Modifier.weight(1f))
        val context = LocalContext.current
        // Pixel height reported by the current bottom panel, or the app bar height in RequestRide.
        // It becomes the map's bottom padding.
        var bottomPadding by remember { mutableIntStateOf(0) }
        when (uiState) {
            TaxiHomeUiState.Loading -> {}
            is TaxiHomeUiState.RequestRide -> {
                // The "where to" button shows only when no notice header is present. With the app
                // bar visible, its pixel height is converted to dp and NavigationPadding.Bottom is
                // added: 168 px at density 2.0 gives 84 dp plus that padding. Otherwise the margin
                // is 10 dp plus the system navigation bar inset.
                if (notice == null) {
                    val text = rememberLocalized(translations, "taxi.map.choose.destination")
                    val bottom = if (bottomBarHeight > 0) {
                        with(LocalDensity.current) { bottomBarHeight.toDp() } + NavigationPadding.Bottom
                    } else {
                        10.dp
                    }
                    IconTextButton(
                        onClick = onWhereToClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 80.dp, end = 80.dp, bottom = bottom)
                            .then(if (bottomBarHeight > 0) Modifier else Modifier.navigationBarsPadding()),
                        colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.accent),
                        text = text,
                        shape = RoundedCornerShape(50),
                        enabled = !uiState.isLoading,
                        textColor = LocalAppColors.current.background,
                    )
                }
                // Re-runs whenever bottomBarHeight changes. It shows the app's bottom bar and
                // copies its pixel height into bottomPadding so the map stays clear of it.
                LaunchedEffect(bottomBarHeight) {
                    onBottomBarVisibilityChange(true)
                    bottomPadding = bottomBarHeight
                }
                if (mapController != null) {
                    // Returning true consumes marker clicks, so the map skips its default centring
                    // and info window. The empty map and polygon listeners replace any set by
                    // other states. Centring runs as a child of this effect and is cancelled if
                    // the state leaves RequestRide first.
                    LaunchedEffect(Unit) {
                        mapController.setOnMarkerClickListener { true }
                        mapController.setOnMapClickListener { }
                        mapController.setOnPolygonClickListener { }
                        launch { onCenterMap(true) }
                    }
                }
            }
            is TaxiHomeUiState.Content -> {
                // The choose-on-map card reports its height into bottomPadding. It shows an empty
                // title while no place is resolved.
                ConfirmPlaceCard(
                    translations,
                    { bottomPadding = it },
                    uiState.waypointPosition,
                    uiState.displayPlace?.title ?: "",
                    uiState.isSearching,
                    onConfirmChooseOnMap,
                    uiState.isCameraMoving,
                )
                LaunchedEffect(Unit) { onBottomBarVisibilityChange(false) }
                if (mapController != null) {
                    // Runs once on entering Content. It jumps the camera, without animation, to
                    // the known place, or asks the caller to centre on the user when there is
                    // none.
                    LaunchedEffect(Unit) {
                        val place = uiState.displayPlace
                        if (place != null) {
                            mapController.moveCamera(CameraUpdateFactory.newLatLng(place.toLatLng()))
                        } else {
                            onCenterMap(true)
                        }
                    }
                    // Operational zones and the zone badge appear only while the start waypoint is
                    // being picked. Other waypoints just report the camera target when it comes to
                    // rest.
                    if (uiState.waypointPosition == TaxiHomeUiState.WaypointPosition.Start) {
                        val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
                        // Holds the polygons currently on the map and is shared with
                        // ZonePolygonCollector. The shapes it lists are removed before each new
                        // zone emission and again on disposal, so redraws do not stack.
                        val polygons = remember { mutableStateOf(emptyList<Polygon>()) }
                        // Keyed on the flow instance, so it restarts only when a different
                        // StateFlow is passed, not on each new zone list.
                        LaunchedEffect(operationalZones) {
                            val zonePolygons = ZonePolygonCollector<List<TaxiOperationalZone>>(mapController, strokeWidth, polygons)
                            operationalZones.collect { zones ->
                                polygons.value.forEach { it.remove() }
                                zonePolygons.emit(zones)
                            }
                        }
                        val zoneHint = remember { ZoneBadgeRenderer() }
                        // Each camera-idle event goes to ZoneBoundsCollector along with
                        // onCameraIdle, the map, the badge renderer, the context and the zone
                        // flow.
                        LaunchedEffect(operationalZones) {
                            mapController.cameraIdleFlow().collect(
                                ZoneBoundsCollector(onCameraIdle, mapController, zoneHint, context, operationalZones)
                            )
                        }
                        // Runs when the Start branch leaves composition, the state leaves Content,
                        // or a new zone flow arrives. The badge is cleared and all tracked
                        // polygons are removed.
                        DisposableEffect(operationalZones) {
                            onDispose {
                                zoneHint.clear()
                                polygons.value.forEach { it.remove() }
                            }
                        }
                        // The map keeps only one camera move listener, so each branch sets its
                        // own. This one lets the badge follow the camera; the other branch clears
                        // it.
                        LaunchedEffect(Unit) {
                            mapController.setOnCameraMoveListener { zoneHint.onCameraMove(mapController) }
                        }
                    } else {
                        // Clears any move listener left by the Start branch. It then suspends,
                        // collecting camera-idle events, for as long as this branch stays
                        // composed.
                        LaunchedEffect(Unit) {
                            mapController.setOnCameraMoveListener { }
                            mapController.cameraIdleFlow().collect(CenterCameraCollector(onCameraIdle, mapController))
                        }
                    }
                    // As in RequestRide, marker clicks are consumed and map clicks ignored while
                    // choosing on the map.
                    LaunchedEffect(Unit) {
                        mapController.setOnMapClickListener { }
                        mapController.setOnMarkerClickListener { true }
                    }
                }
            }
            is TaxiHomeUiState.Confirmed -> {
                // The class picker panel reports its height into bottomPadding. Its actions are
                // enabled only while the state is not loading.
                RequestTaxiRideView(
                    translations,
                    uiState.classes,
                    uiState.places,
                    uiState.selectedClassId,
                    onRequestRideClick,
                    { bottomPadding = it },
                    onTaxiClassClick,
                    !uiState.isLoading,
                    uiState.hasSchedule,
                    onCalendarClick,
                    uiState.selectedScheduleTitle,
                    uiState.pricingInfo,
                )
                LaunchedEffect(Unit) { onBottomBarVisibilityChange(false) }
                if (mapController != null) {
                    // Recentres after shortDelay whenever the path or places change. A further
                    // change within the delay cancels the pending call and starts it over.
                    LaunchedEffect(uiState.taxiPath, uiState.places) {
                        shortDelay()
                        onCenterMap(true)
                    }
                    val pinColor = LocalAppColors.current.primary.toArgb()
                    val innerColor = Color.White.toArgb()
                    // places must be non-empty, since first() here and last() below throw
                    // NoSuchElementException on an empty list. The start pin is built inline like
                    // drawOriginMarker's, but at zIndex 1000.
                    val start = uiState.places.first()
                    DisposableEffect(start) {
                        val drawables = ArrayList<Drawable>()
                        val pin = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin, null)
                        if (pin != null) {
                            pin.setTint(pinColor)
                            drawables.add(pin)
                        }
                        val inner = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin_start, null)
                        if (inner != null) {
                            inner.setTint(innerColor)
                            drawables.add(inner)
                        }
                        val icon = if (drawables.isNotEmpty()) {
                            BitmapDescriptorFactory.fromBitmap(LayerDrawable(drawables.toTypedArray()).toBitmap())
                        } else {
                            null
                        }
                        val marker = mapController.addMarker(
                            MarkerOptions()
                                .position(start.toLatLng())
                                .anchor(0.5f, 1f)
                                .icon(icon)
                                .zIndex(1000f)
                        )
                        onDispose { marker?.remove() }
                    }
                    // Bubble with the selected class's ETA above the start pin
                    DisposableEffect(start, uiState.classes, uiState.selectedClassId) {
                        // Rebuilt whenever the start, the class list or the selected id changes.
                        // Nothing is drawn when no class matches selectedClassId or its
                        // waitingTime is empty.
                        var etaMarker: Marker? = null
                        val taxiClass = uiState.classes.firstOrNull { it.id == uiState.selectedClassId }
                        if (taxiClass != null) {
                            val eta = taxiClass.waitingTime
                            if (eta.isNotEmpty()) {
                                val view = LayoutInflater.from(context)
                                    .inflate(R.layout.taxi_map_request_ride_start_icon, null)
                                view.findViewById<TextView>(R.id.time)?.text = eta
                                // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so
                                // the view takes its content size. layout fixes that size before
                                // the view is drawn into an ARGB_8888 bitmap of the same
                                // dimensions, first cleared to transparent.
                                view.measure(0, 0)
                                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                                val bitmap = Bitmap.createBitmap(
                                    view.measuredWidth,
                                    view.measuredHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(bitmap)
                                canvas.drawColor(0)
                                view.draw(canvas)
                                val icon = BitmapDescriptorFactory.fromBitmap(
                                    BitmapDrawable(view.resources, bitmap).toBitmap()
                                )
                                // Uses the same position, anchor and zIndex as the start pin, so
                                // the bubble sits on the same coordinate.
                                etaMarker = mapController.addMarker(
                                    MarkerOptions()
                                        .position(start.toLatLng())
                                        .anchor(0.5f, 1f)
                                        .icon(icon)
                                        .zIndex(1000f)
                                )
                            }
                        }
                        onDispose { etaMarker?.remove() }
                    }
                    // Intermediate stops are every place except the first and last. Four places
                    // [A, B, C, D] give [B, C], and two places give none. Recomputed only when
                    // places changes.
                    val stops = remember(uiState.places) {
                        uiState.places.drop(1).dropLast(1).map { it.toLatLng() }
                    }
                    for (stop in stops) {
                        drawStopMarker(mapController, stop)
                    }
                    val destination = remember(uiState.places) { uiState.places.last().toLatLng() }
                    drawDestinationMarker(mapController, destination)
                    drawRoutePolyline(mapController, uiState.taxiPath)
                }
            }
            is TaxiHomeUiState.Searching -> {
                // The searching panel shows elapsed seconds and the driver count, and reports its
                // height into bottomPadding.
                LookingForTaxiScreen(
                    translations,
                    { bottomPadding = it },
                    uiState.seconds,
                    uiState.driverCount,
                )
                if (mapController != null) {
                    LaunchedEffect(Unit) {
                        shortDelay()
                        onCenterMap(true)
                    }
                    // points must hold at least one entry: origin first, destination last, stops
                    // in between. With a single point, the origin and destination pins share it.
                    drawOriginMarker(mapController, uiState.points.first())
                    val stops = remember(uiState.points) { uiState.points.drop(1).dropLast(1) }
                    for (stop in stops) {
                        drawStopMarker(mapController, stop)
                    }
                    drawDestinationMarker(mapController, uiState.points.last())
                    // A null alternatePoints yields an empty polyline, so no route is shown.
                    drawRoutePolyline(mapController, uiState.alternatePoints ?: emptyList())
                }
                LaunchedEffect(Unit) { onBottomBarVisibilityChange(false) }
            }
            is TaxiHomeUiState.Active -> {
                // status and driver are asserted non-null with !!, so the Active state must carry
                // both or a NullPointerException is thrown here.
                TaxiRideView(
                    translations,
                    { bottomPadding = it },
                    uiState.rideId,
                    uiState.status!!,
                    uiState.waitingTime ?: "",
                    uiState.driver!!,
                    uiState.places,
                )
                if (mapController != null) {
                    LaunchedEffect(uiState.places, uiState.status) {
                        shortDelay()
                        onCenterMap(true)
                    }
                    // The pickup pin shows only while the ride is accepted or the driver has
                    // arrived.
                    if (uiState.status == RideStatus.RideAccepted || uiState.status == RideStatus.DriverArrived) {
                        drawOriginMarker(mapController, uiState.places.first().coordinates.toLatLng())
                    }
                    // Keeps places from index currentStop - 1 onward, including the last place, so
                    // the destination also gets a stop pin under its own. With currentStop 2 and
                    // [pickup, stop, destination], one entry is dropped, leaving [stop,
                    // destination]. currentStop must be at least 1, because drop throws on a
                    // negative count.
                    val stops = remember(uiState.places, uiState.currentStop) {
                        uiState.places.drop(uiState.currentStop - 1).map { it.coordinates.toLatLng() }
                    }
                    for (stop in stops) {
                        drawStopMarker(mapController, stop)
                    }
                    drawDestinationMarker(mapController, uiState.places.last().coordinates.toLatLng())
                    // The route is drawn while the ride is accepted or started; DriverArrived
                    // shows none.
                    if (uiState.status == RideStatus.RideAccepted || uiState.status == RideStatus.RideStarted) {
                        drawRoutePolyline(mapController, uiState.route)
                    }
                    // Holds the driver marker once created, so the position effect below can reach
                    // it.
                    var taxiMarker by remember { mutableStateOf<Marker?>(null) }
                    // Created once per entry into Active: hidden, tagged "taxi", and handed to
                    // MarkerLoader with the vehicle icon URL wrapped in SizeChangedHandler.
                    // Removed when the branch leaves composition.
                    DisposableEffect(Unit) {
                        val marker = mapController.addMarker(
                            MarkerOptions()
                                .position(uiState.driver!!.coordinates.toLatLng())
                                .anchor(0.5f, 1f)
                                .zIndex(101f)
                                .visible(false)
                        )
                        marker?.tag = "taxi"
                        taxiMarker = marker
                        MarkerLoader.loadMarkerFromUrl(context, uiState.driver!!.vehicleMapIconUrl, SizeChangedHandler(marker))
                        onDispose { marker?.remove() }
                    }
                    // Runs when the marker is first stored and on every driver change. It moves
                    // the existing marker rather than re-creating it.
                    LaunchedEffect(taxiMarker, uiState.driver) {
                        taxiMarker?.position = uiState.driver!!.coordinates.toLatLng()
                    }
                }
                LaunchedEffect(Unit) { onBottomBarVisibilityChange(false) }
            }
            else -> {}
        }
        if (mapController != null) {
            // Keep map controls clear of the header, the top bar and the bottom panel
            LaunchedEffect(bottomPadding, topBarHeight, headerHeight, notice == null) {
                // topBarHeight 150 px plus headerHeight 90 px gives top 240 with a notice, or 150
                // without. Side padding is 8 dp in pixels, e.g. 16 at density 2.0. All values are
                // pixels, as setPadding expects.
                val top = topBarHeight + if (notice != null) headerHeight else 0
                val side = dpToPx(8f, context).toInt()
                mapController.setPadding(side, top, side, bottomPadding)
            }
            // Collects camera updates from noticeEvents for the whole life of this composable,
            // whatever the state branch.
            LaunchedEffect(Unit) {
                noticeEvents.collect(MapStateCollector(mapController, context))
            }
        }
    }
}

/**
 * Connects TaxiHomeViewModel to TaxiHomeContent. It collects ui state, translations, banner and
 * ride code with lifecycle awareness, and binds each UI callback to a model method. It also runs
 * the tab-selection, ride-update and pending-event effects. Location permission is read from
 * locationPermission.isGranted each time a callback fires.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun TaxiHomeView(
    onMenuClick: () -> Unit,
    bottomBarHeight: Int,
    mapController: GoogleMap?,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    isTabAlreadySelected: Boolean,
    onTabSelected: () -> Unit,
    locationPermission: PromoState,
    setLocationPermissionCallback: ((Boolean) -> Unit) -> Unit,
    model: TaxiHomeViewModel = hiltViewModel()
) {
    // Gives the host a callback once. When the host reports a permission result, the model
    // refreshes the location with the granted flag.
    LaunchedEffect(Unit) {
        setLocationPermissionCallback { granted -> model.refreshLocation(granted, false, true) }
    }
    val uiState by model.homeUiState.collectAsStateWithLifecycle()
    val translations by model.userNavigator.localizations.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val notice by model.rideBanner.collectAsStateWithLifecycle()
    val elriRelLabel by model.rideCode.collectAsStateWithLifecycle()
    // Results of IntentSender launches go back to the model. The launcher itself is passed to
    // IntentSenderEventCollector below.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        model.onLocationSettingsResult(result)
    }

    TaxiHomeContent(
        translations,
        uiState,
        bottomBarHeight,
        onBottomBarVisibilityChange,
        onMenuClick,
        notice,
        model::onBackButtonClick,
        { model.onMyLocationClick(locationPermission.isGranted) },
        { model.handleHomeAction("WHERE_TO_BUTTON_CLICKED", scope) },
        mapController,
        { force -> model.refreshLocation(locationPermission.isGranted, false, force) },
        model::onConfirmChooseOnMap,
        model.mapEventFlow,
        model::choosePlaceOnMapReverseGeocode,
        model.operationalZones,
        model::onTaxiClassClick,
        model::onRequestRideClick,
        model::onCalendarClick,
        elriRelLabel,
        model::onElriRelClick,
    )

    // Fires only when the tab was not already selected. TAXI_TAB_CLICKED is dispatched before
    // onTabSelected notifies the host. Being keyed on the flag, it fires again each time the flag
    // turns false.
    LaunchedEffect(isTabAlreadySelected) {
        if (!isTabAlreadySelected) {
            model.handleHomeAction("TAXI_TAB_CLICKED", scope)
            onTabSelected()
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Runs observeRideUpdates while the lifecycle is at least CREATED and cancels it on
    // destruction.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            model.observeRideUpdates()
        }
    }
    // Pending events are collected only between ON_START and ON_STOP, so intent senders launch
    // only while the screen is at least started.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.pendingEvents.collect(IntentSenderEventCollector(launcher))
        }
    }

    // Both system bars are transparent. The status bar's second argument follows whether a notice
    // header is shown.
    applyStatusBarStyle(Color.Transparent, notice == null)
    applyNavigationBarStyle(Color.Transparent, true)
}

/**
 * A fixed 100 ms suspension awaited before onCenterMap in the Confirmed, Searching and Active
 * branches. It is cancelled along with its effect if that effect's keys change first.
 */
suspend fun shortDelay() {
    delay(100)
}
