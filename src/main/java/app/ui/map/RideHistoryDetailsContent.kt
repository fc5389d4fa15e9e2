/*
 * Shows one past ride as a map with its route drawn as a line, above a scrolling list of date,
 * price, ride id, vehicle or driver, and an invoice button when there is one.
 * RideHistoryDetailsScreen collects the localization, the ride and a loading flag from the view
 * model as lifecycle-aware state and hands them to RideHistoryContent. RideHistoryContent keeps a
 * white spinner over everything until a ride is present and its map reports it has loaded. RideMap
 * fits the camera to the route after loading, and touches on the map turn the page's scrolling off
 * and back on so dragging the map does not scroll the list. The row composables share one layout:
 * a bold title takes the remaining width, the value is capped at 70 percent of the width, and a
 * divider follows.
 */
package app.ui.map

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.previewNavBarDark
import app.ui.base.applySystemBarsStyle
import app.ui.components.HeaderBar
import app.ui.components.HeaderHeight
import app.ui.components.IconTextButton
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.navigation.BottomBarHeight
import app.ui.theme.ColorPalette
import core.data.app.Localization
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import moin.app.R

/**
 * Draws the route and calls onClick from onMapLoaded, not from taps, which the empty onMapClick
 * ignores. RideHistoryContent relies on that call to hide its spinner.
 */
@Composable
fun RideMap(modifier: Modifier, onClick: () -> Unit, points: List<LatLng>) {
    // BoxWithConstraints supplies maxHeight, which is used below to work out the pixel height of
    // the map area under the header.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val context = LocalContext.current
        val cameraPositionState = rememberCameraPositionState()
        val density = LocalDensity.current
        // The map content starts below the status bar and the header bar
        val topPadding = with(density) { WindowInsets.statusBars.getTop(this).toDp() } + HeaderHeight.dp
        // Keyed on topPadding, so a new PaddingValues is built only when the status bar inset
        // changes. The map treats that top band as covered by the header.
        val contentPadding = remember(topPadding) {
            PaddingValues(start = 0.dp, top = topPadding, end = 0.dp, bottom = 0.dp)
        }
        // Remembered without a key, so the same settings object survives recomposition. With
        // rotation and tilt gestures off, the route stays flat and north-up.
        val uiSettings = remember {
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false
            )
        }
        // Gates the camera fit below. It flips to true only in onMapLoaded, so the route is not
        // fitted before the map has loaded.
        var isMapLoaded by remember { mutableStateOf(false) }

        // onMapLoaded both sets the local flag, which restarts the effect below through its key,
        // and notifies the caller.
        GoogleMap(
            modifier = modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            uiSettings = uiSettings,
            onMapClick = {},
            onMapLoaded = {
                isMapLoaded = true
                onClick()
            },
            contentPadding = contentPadding
        ) {
            // Points are joined in list order. An empty list draws no line.
            Polyline(points = points)
        }

        // Pixel height of the area below the header. For example, maxHeight 600.dp, topPadding
        // 80.dp and density 2 give (600 − 80) × 2 = 1040 px.
        val mapHeight = with(density) { (maxHeight - topPadding).toPx() }

        // Fit the whole route into the visible part of the map once it is loaded
        LaunchedEffect(points, isMapLoaded) {
            // Both conditions are needed: the move must wait for the load, and
            // LatLngBounds.Builder.build fails when no point has been included.
            if (isMapLoaded && points.isNotEmpty()) {
                // The smallest box holding every waypoint. A single waypoint gives a box of zero
                // size.
                val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
                val displayMetrics = context.resources.displayMetrics
                // Width is the full screen width from the display metrics, not the width of the
                // box. Height is mapHeight, and padding is 40 dp in pixels, e.g. 40 × 2.75 = 110
                // px at density 2.75. move jumps the camera without animation.
                cameraPositionState.move(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        displayMetrics.widthPixels,
                        mapHeight.toInt(),
                        (40 * displayMetrics.density).toInt()
                    )
                )
            }
        }
    }
}

/**
 * Stacks three layers in one Box: the ride column, only when rideHistory is non-null, then a white
 * spinner, then the header bar. The header is drawn last, so the back button stays usable while
 * loading. title chooses between the driver row and the vehicle row further down, and the header's
 * own title is always empty.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RideHistoryContent(
    localization: Localization,
    rideHistory: RideHistory?,
    onBack: () -> Unit,
    onDownloadInvoice: (String) -> Unit,
    isLoading: Boolean,
    title: String
) {
    with(localization) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Declared outside the let so the spinner below can read it. Nothing here sets it back
            // to false.
            var isMapLoaded by remember { mutableStateOf(false) }

            // While rideHistory is null the whole scrolling column is absent, and only the spinner
            // and the header are shown.
            rideHistory?.let { rideHistory ->
                var scrollEnabled by remember { mutableStateOf(true) }

                // navigationBarsPadding comes after verticalScroll, so the padding is applied
                // inside the scrolled content and its last row can scroll clear of the navigation
                // bar.
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState(), enabled = scrollEnabled)
                        .navigationBarsPadding()
                ) {
                    // Starts at Int.MAX_VALUE, so the first pass always takes the weighted branch.
                    // onSizeChanged then stores the real measured height.
                    var mapHeight by remember { mutableIntStateOf(Int.MAX_VALUE) }
                    val density = LocalDensity.current
                    val minMapHeight = with(density) {
                        // Minimum map height in pixels: status bar plus header plus 20 dp. For
                        // example, a 63 px status bar, a 147 px header and 20 dp = 53 px at
                        // density 2.625 give 263 px.
                        WindowInsets.statusBars.getTop(this) + HeaderHeight.dp.roundToPx() + 20.dp.roundToPx()
                    }

                    Box(
                        Modifier
                            .fillMaxWidth()
                            .then(
                                if (mapHeight > minMapHeight) {
                                    Modifier
                                        .fillMaxHeight()
                                        .weight(1f)
                                } else {
                                    Modifier.height(with(density) { minMapHeight.toDp() })
                                }
                            )
                            .onSizeChanged { mapHeight = it.height }
                    ) {
                        RideMap(
                            // Disable the page scroll while the map is being touched
                            modifier = Modifier.motionEventSpy { event ->
                                when (event.action) {
                                    // ACTION_DOWN stops the page from scrolling and ACTION_UP
                                    // allows it again. Other actions leave the flag as it is.
                                    MotionEvent.ACTION_DOWN -> scrollEnabled = false
                                    MotionEvent.ACTION_UP -> scrollEnabled = true
                                }
                            },
                            onClick = { isMapLoaded = true },
                            points = rideHistory.waypoints.map { waypoint -> waypoint.toLatLng() }
                        )
                    }

                    // The info block scrolls together with the map inside the same column.
                    RideHistoryInfo(
                        localization = localization,
                        rideHistory = rideHistory,
                        onDownloadInvoice = onDownloadInvoice,
                        isLoading = isLoading,
                        title = title
                    )
                }
            }

            // Visible while the ride is missing or its map has not loaded. Only the exit is
            // animated, a 200 ms fade; the spinner appears without a transition.
            AnimatedVisibility(
                visible = rideHistory == null || !isMapLoaded,
                exit = fadeOut(tween(200))
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            HeaderBar(onBack = onBack, title = "")
        }
    }
}

/**
 * Entry composable. The view model comes from Hilt unless one is passed in, and its flows are
 * collected with collectAsStateWithLifecycle, so collection follows the lifecycle.
 */
@Composable
fun RideHistoryDetailsScreen(
    model: RideHistoryDetailsViewModel = hiltViewModel()
) {
    val localization by model.session.localization().collectAsStateWithLifecycle()
    val rideHistory by model.detailsState.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()

    RideHistoryContent(
        localization = localization,
        rideHistory = rideHistory,
        onBack = model::onBackButtonPressed,
        onDownloadInvoice = model::onDownloadInvoiceButtonClick,
        isLoading = isLoading,
        title = model.args.controlFlow
    )
    applySystemBarsStyle(Color.Transparent, true)
    previewNavBarDark()
}

/**
 * Lays out the date header, the info card, the id and vehicle rows, and an invoice button, inside
 * 24 dp side padding. Every label comes from translate on the passed localization.
 */
@Composable
fun RideHistoryInfo(
    localization: Localization,
    rideHistory: RideHistory,
    onDownloadInvoice: (String) -> Unit,
    isLoading: Boolean,
    title: String
) {
    Column(
        Modifier.padding(
            start = 24.dp,
            end = 24.dp
        )
    ) {
        with(localization) {
            SectionHeader(
                title = translate("history.start.title"),
                value = rideHistory.date
            )

            RideInfoCard(
                title = translate("history.ride.info.title"),
                info = rideHistory.info,
                price = rideHistory.price,
                priceInfo = rideHistory.priceInfo ?: "",
            )

            val idTitle = translate("history.ride.id.title")
            val idValue = rideHistory.id.toString()
            // Keyed on localization and title, so the translation is looked up again only when the
            // language object or the title changes.
            val vechicleTitle = remember(localization, title) {
                if (title == "TAXI") translate("taxi.history.driver.title") else translate("history.vehicle.title")
            }
            // The value follows the same "TAXI" test as the title. A null driverInfo or vehicleNr
            // becomes an empty string.
            val vechicleValue = (if (title == "TAXI") rideHistory.driverInfo else rideHistory.vehicleNr) ?: ""

            RideDetailRow(
                title1 = idTitle,
                value1 = idValue,
                title2 = vechicleTitle,
                value2 = vechicleValue
            )
            // The button appears only for a non-null, non-empty URL. On click it passes that URL
            // to onDownloadInvoice.
            rideHistory.invoiceUrl?.let {
                if (it.isNotEmpty()) {
                    IconTextButton(
                        onClick = {
                            onDownloadInvoice(it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, bottom = BottomBarHeight),
                        text = translate("history.download.invoice.button"),
                        isLoading = isLoading,
                        icon = painterResource(R.drawable.ic_download),
                    )
                }
            }
        }
    }
}

/**
 * One title and value row with a divider beneath. The value's width is capped at 70 percent of the
 * available width, e.g. 218.4 dp of 312 dp, and the weighted title takes whatever remains.
 */
@Composable
fun SectionHeader(title: String, value: String) {
    Column {
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(vertical = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = value,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = ColorPalette.paletteColor05,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        Divider(color = ColorPalette.paletteColor11)
    }
}


/**
 * Two rows sharing one divider: the bold title with the price, then the info with the price info
 * in palette color 07. Top padding on the first row and bottom padding on the second put 19 dp
 * around the pair rather than between its rows.
 */
@Composable
fun RideInfoCard(title: String, info: String, price:String, priceInfo: String) {
    Column {
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(top = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = price,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = ColorPalette.paletteColor05,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = info,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = priceInfo,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = ColorPalette.paletteColor07,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        Divider(color = ColorPalette.paletteColor11)
    }
}

/**
 * Two title and value pairs in identical styling under one divider. Only the first row has
 * vertical padding on both sides, and the second has bottom padding only.
 */
@Composable
fun RideDetailRow(title1: String, value1: String, title2: String, value2: String) {
    Column {
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(vertical = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title1,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = value1,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = ColorPalette.paletteColor05,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title2,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = value2,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = ColorPalette.paletteColor05,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        Divider(color = ColorPalette.paletteColor11)
    }
}

/**
 * A red 20 dp pin drawn as a composable marker. Anchor (0.5, 1) places the bottom centre of the
 * icon on the position, so the pin's tip marks the point.
 */
@Composable
fun LocationMarker(
    position: LatLng
) {
    val markerState = rememberMarkerState(position = position)
    MarkerComposable(
        state = markerState,
        anchor = Offset(0.5f, 1f),
        zIndex = 1f,
        onClick = { true }
    ) {
        Image(
            imageVector = Icons.Default.LocationOn,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(Color.Red)
        )
    }
}
