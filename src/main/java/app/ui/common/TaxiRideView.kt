/*
 * Shows an ongoing taxi ride in a bottom sheet and builds the navigation actions for it. The first
 * TaxiRideView overload takes the ride's data and view model, picks the pickup and dropoff titles
 * from the place list, and wires the call, cancel and driver info callbacks to the model's
 * navigator. It then hands everything to the second overload, which draws the sheet, measures its
 * surface and reports a height in pixels through onResult. DriverInfoCard draws one place row: a
 * tinted map pin with a white icon on top, the title, and an optional divider.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.navOptions
import quasavio.buildRoute
import com.squareup.moshi.Moshi
import androidx.compose.material.Text
import app.ui.components.DrawerSheet
import app.ui.components.rememberDrawerState
import app.driverinfo.FlagSetter
import core.data.app.Localization
import moin.app.R
import app.ui.navigation.NavigationEvent
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.RidePlace
import tormevan.app.ui.screens.home.taxi.TaxiRideViewModel
import tormevan.app.ui.screens.quasavio.CancelTaxiRideArgs
import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoArgs
import taxi.RideStatus
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import java.net.URLEncoder

/**
 * Displays the current ride between the first and last place and sends the call, cancel and
 * driver info actions to the view model's navigator.
 */
@Composable
fun TaxiRideView(
    localization: Localization,
    onResult: (Int) -> Unit,
    rideId: Int,
    rideState: RideStatus,
    note: String,
    driver: Driver,
    places: List<RidePlace>,
    model: TaxiRideViewModel = hiltViewModel()
) {
    // places must not be empty, because first() throws on an empty list; with a single place,
    // pickup and dropoff show the same title.
    val addressState: String = places.first().title
    val addressState2: String = places.last().title
    // The three callbacks capture driver and rideId from this call and only navigate when a click
    // invokes them.
    TaxiRideView(
        localization = localization,
        onResult = onResult,
        rideState = rideState,
        note = note,
        driver = driver,
        pickupAddress = addressState,
        dropoffAddress = addressState2,
        onCallClick = {
            model.navigator.navigate(
                NavigationEvent.StartActivity(DialIntentFactory(driver.phoneNumber))
            )
        },
        onCancelClick = {
            model.navigator.navigate(
                buildRoute(CancelTaxiRideArgs(rideId))
            )
        },
        onDriverClick = {
            val args = TaxiDriverInfoArgs(rideId, driver.name)
            // The arguments travel in the route as URL-encoded JSON.
            val route = "taxiDriverInfoRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                URLEncoder.encode(
                    Moshi.Builder().build().adapter(TaxiDriverInfoArgs::class.java).toJson(args)
                        .replace("%", "%25")
                        .replace("+", "%2B"),
                    "utf-8"
                )
            )
            model.navigator.navigate(
                NavigationEvent.NavigateTo(route, navOptions(FlagSetter), null)
            )
        }
    )
}

/**
 * Displays the ride details in a bottom sheet and reports the visible height of the sheet
 * in pixels through [onResult].
 */
@Composable
fun TaxiRideView(
    localization: Localization,
    onResult: (Int) -> Unit,
    rideState: RideStatus,
    note: String,
    driver: Driver,
    pickupAddress: String,
    dropoffAddress: String,
    onCallClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDriverClick: () -> Unit
) {
    // The sheet starts collapsed, and its isCollapsed flag picks which height goes to onResult
    // below.
    val sheetState = rememberDrawerState(BottomSheetValue.Collapsed)
    // Both the sheet's collapsed size and the collapsed report are derived from this value. For
    // example, at density 2.0 the reported height is (275 − 10) dp × 2 = 530 px.
    val peekHeight = 275.dp
    // Height reported while the sheet is collapsed.
    val collapsedHeightPx = with(LocalDensity.current) { (peekHeight - 10.dp).roundToPx() }
    // Measured height of the sheet surface.
    val state: MutableIntState = remember { mutableIntStateOf(0) }
    // The content stacks a small white handle bar above the rounded surface, and header is left
    // empty.
    DrawerSheet(
        content = {
            Box(
                Modifier
                    .size(34.dp, 4.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(Color.White, CircleShape)
            )
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 800.dp)
                    .padding(top = 6.dp)
                    .onSizeChanged(remember { SliderValueUpdater(state) }),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                color = Color.White
            ) {
                // The localization object is passed on as the card's string resolver.
                RideCardContent(
                    pickupAddress = pickupAddress,
                    rideState = rideState,
                    dropoffAddress = dropoffAddress,
                    onCancelClick = onCancelClick,
                    note = note,
                    stringResolver = localization,
                    driver = driver,
                    onDriverClick = onDriverClick,
                    onCallClick = onCallClick
                )
            }
        },
        sheetState = sheetState,
        peekHeight = peekHeight,
        header = {}
    )
    // The effect restarts whenever the collapse state, the measured height or the collapsed pixel
    // value changes, so onResult gets called again on each change. The measured height stays 0
    // until the surface is first laid out.
    LaunchedEffect(sheetState.isCollapsed, state.intValue, collapsedHeightPx) {
        // While the sheet is expanded, the surface's measured height is reported, and heightIn
        // limits that height to at most 800 dp.
        onResult(if (sheetState.isCollapsed) collapsedHeightPx else state.intValue)
    }
}

/**
 * Displays a place row: the given icon on a map pin, the title, and an optional divider below.
 */
@Composable
fun DriverInfoCard(
    iconRes: Int,
    title: String,
    showDivider: Boolean = true
) {
    // The optional divider sits below the row in this column.
    Column {
        // Both sides have a 24 dp inset, so the row lines up with the divider under it.
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 13.dp, end = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Children of a Box are drawn in order and both are centered, so the second icon
            // appears on top of the pin.
            Box(contentAlignment = Alignment.Center) {
                // This pin is always drawn and uses the theme's primary color as the backdrop for
                // every row.
                Icon(
                    painter = painterResource(R.drawable.map_pin),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = LocalAppColors.current.primary
                )
                // The caller's icon is the same 28 dp size as the pin and is tinted white so it
                // stands out against it.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.White
                )
            }
            // The title sits 12 dp to the right of the pin and is centered vertically by the row.
            Text(
                text = title,
                modifier = Modifier.padding(start = 12.dp),
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp
            )
        }
        // showDivider defaults to true, so a row only drops its divider when a caller passes
        // false.
        if (showDivider) {
            // The 24 dp side padding narrows the divider to the row's text area instead of the
            // full width.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                color = ColorPalette.paletteColor11
            )
        }
    }
}
