/*
 * Checks the home map's zone sheet, the rental zone info, and the addon, location and pricing
 * sheets, starting from a rider signed up before launch. Map content is watched through
 * StandInMaps (the last map's polygons and markers), and taps reach the map as real touch events
 * through touchMap. The other sheets are opened by pushing their route builders' results onto the
 * Navigator. Assertions then look at the text on screen, the current entry's argument, results
 * left in the home entry's saved state, and the requests RiderBackend recorded.
 */
package tormevan.app

import addon.AddonCheckChangeResult
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.ui.navigation.NavigationEvent
import app.belmetra.BelmeTraRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.net.URLDecoder
import com.google.android.gms.maps.model.LatLng
import standin.StandInMaps
import tormevan.app.data.vehicle.Addon
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.core.ui.screens.locationrationale.LocationRationaleResult
import tormevan.app.ui.screens.belmetra.BelmeTraArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import vehiclepricing.VehiclePricingRoute
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity

/**
 * Home map and sharing: the sheets and dialogs the home map opens, reached from the start
 * with a stored token: the zone sheets by a tap on the map, the others the way the home screen's
 * builders navigate to them.
 */
class HomeMapJobsTest : AppRun() {

    /**
     * Substring match, so a node also counts when the text is only part of its content.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Only signs up; each test calls launch itself, and may change the phone's state before it
     * does.
     */
    private fun home(phone: String, name: String) {
        signUp(phone, name)
    }

    @Test
    fun aTapInsideAZoneShowsItsTitleAndFreePlaces() {
        home("20000121", "Zoe")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && StandInMaps.last?.polygons?.isNotEmpty() == true }
            settle()
            // A tap on the old town's parking zone, clear of its vehicles: 5 places for scooters,
            // A101 and A102 park in it. The stand-in's translations lack the zone titles (keys show).
            touchMap(scenario, LatLng(56.9499, 24.1054))
            idleUntil { shows("zone.parking.title") }
            // Five places, less the two parked scooters A101 and A102, leaves the 3 shown here.
            assertTrue(shows("vehicle_type_scooter: 3 places left"))
            screenshot(scenario, "target/home-map-zone-info.png")
            // The sheet's close button is found by its content description, since it has no text.
            compose.onNodeWithContentDescription("close").performClick()
            idleUntil { !shows("zone.parking.title") }
            assertEquals("homeRoute", route)
            // Back on the home leaves the app, as the launcher's screen does, with the map still shown.
            lateinit var activity: SecondActivity
            // The activity is kept in a lateinit so it can be checked after onActivity returns.
            scenario.onActivity { activity = it; it.onBackPressedDispatcher.onBackPressed() }
            settle()
            // Back on home finishes the activity instead of popping to another screen.
            assertTrue(activity.isFinishing)
            assertTrue(mapView(activity.window.decorView) != null)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aTapInsideARentalZoneOpensItsInfo() {
        home("20000122", "Uma")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && shows("flow.rental") }
            // Switching to the rental flow changes which zones the map draws.
            compose.onNodeWithText("flow.rental").performClick()
            // Waits until a polygon with stroke colour 0xFFFF8800 is on the map before tapping.
            idleUntil { StandInMaps.last?.polygons?.any { StandInMaps.polygon(it).strokeColor == 0xFFFF8800.toInt() } == true }
            settle()
            // Above the rental sheet, inside the area the rental zones cover.
            touchMap(scenario, LatLng(56.9540, 24.1112))
            idleUntil { route == "zoneInfoRoute/{argumentPlaceholder}" && shows("zone.parking.title") }
            // The argument is stored URL-encoded, so it is decoded to get the zone JSON back.
            val args = URLDecoder.decode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!, "utf-8")
            // Passing args as the message prints the decoded JSON if the assertion fails.
            assertTrue(args, args.contains("\"ParkZone"))
        }
    }

    @Test
    fun addonInfoShowsTheAddonsTitleDescriptionAndPrice() {
        home("20000123", "Ari")
        launch().use {
            idleUntil { route == "homeRoute" }
            val args = AddonInfoArgs(Addon(5, "Helmet", "1.00 EUR", "A helmet in the box"), selected = false, vehicleModelId = 2, enabled = true)
            // buildRoute is the addon package's top-level builder; it serializes AddonInfoArgs
            // into the route.
            navigator.navigate(addon.buildRoute(args))
            idleUntil { route == "addonInfoRoute/{argumentPlaceholder}" }
            settle()
            compose.onNodeWithText("Helmet").assertExists()
            compose.onNodeWithText("A helmet in the box").assertExists()
            compose.onNodeWithText("1.00 EUR").assertExists()
        }
    }

    @Test
    fun locationRationaleCancelReturnsDismissed() {
        home("20000124", "Lea")
        launch().use {
            idleUntil { route == "homeRoute" }
            navigator.navigate(NavigationEvent.NavigateTo("locationRationaleRoute", null))
            idleUntil { route == "locationRationaleRoute" }
            settle()
            compose.onNodeWithText("alert.location.title").assertExists()
            compose.onNodeWithText("alert.location.cancel").performClick()
            idleUntil { route == "homeRoute" }
            // The result is read from the Navigator's own getBackStackEntry, and Cancel leaves
            // Dismissed there.
            assertEquals(LocationRationaleResult.Dismissed, navigator.getBackStackEntry("homeRoute").get<Any>("locationRationaleNavigationResult"))
        }
    }

    @Test
    fun locationRequiredAsksForThePermission() {
        home("20000125", "Bea")
        // Runs before launch, so the app starts with no permission and no fix.
        noLocation()
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            navigator.navigate(BelmeTraRoute.buildRoute(BelmeTraArgs("end.ride.location.needed")))
            idleUntil { route == "belmeTraRoute/{argumentPlaceholder}" }
            settle()
            // The sharing home shows its own location-required gate under the sheet (no permission
            // yet), so the sheet is the newest of the "alert.location.title" / "OK" nodes.
            compose.onAllNodesWithText("alert.location.title").onLast().assertExists()
            compose.onNodeWithText("end.ride.location.needed").assertExists()
            // Not denied for good yet: the button asks for the permission instead of opening the settings.
            compose.onNodeWithText("action_settings").assertDoesNotExist()
            // "alert.ok" is one of the stand-in's translations.
            compose.onAllNodesWithText("OK").onLast().performClick()
            settle()
            // The shadow activity records the last permission request, which must include fine
            // location.
            scenario.onActivity { assertTrue(shadowOf(it).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) }
        }
    }

    @Test
    fun vehiclePricingShowsTheRatesAndThePackages() {
        home("20000127", "Rita")
        launch().use {
            idleUntil { route == "homeRoute" }
            // The card's pricing button opens this sheet for the scooter A102 (0.25 EUR a minute).
            navigator.navigate(VehiclePricingRoute.buildRoute(VehiclePricingArgs(vehicleId = 102)))
            idleUntil { route == "vehiclePricingRoute/{argumentPlaceholder}" }
            // assertExists throws until the prices load, so runCatching turns it into a condition
            // that can be polled.
            idleUntil { runCatching { compose.onNodeWithText("0.25 EUR").assertExists() }.isSuccess }
            compose.onNodeWithText("Scooter A102: prices include VAT").assertExists()
            compose.onNodeWithText("vehicle.pricing.tab.packages").performClick()
            idleUntil { runCatching { compose.onNodeWithText("30 min").assertExists() }.isSuccess }
            // The packages at 80% of the minute price: 30 min 6.00 EUR, 60 min 12.00 EUR.
            compose.onNodeWithText("6.00 EUR").assertExists()
            compose.onNodeWithText("12.00 EUR").assertExists()
            compose.onNodeWithText("60 minutes of riding within 24 h").assertExists()
            // The pricing request sends the vehicle id as category_id.
            assertTrue(backend.calls.any { it.path == "/api/v1/user/vehicle/pricing" && it.params["category_id"] == listOf("102") })
        }
    }

    @Test
    fun vehiclePricingShowsTheVehiclesPrices() {
        home("20000126", "Pia")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            // The bike B201 (the stand-in prices bikes at 0.15 EUR a minute, scooters at 0.25).
            navigator.navigate(VehiclePricingRoute.buildRoute(VehiclePricingArgs(vehicleId = 201, v2Route = true)))
            idleUntil { route == "vehiclePricingV2Route/{argumentPlaceholder}" }
            idleUntil { runCatching { compose.onNodeWithText("0.15 EUR").assertExists() }.isSuccess }
            compose.onNodeWithText("1.00 EUR").assertExists()
            compose.onNodeWithText("Bike B201: prices include VAT").assertExists()
            screenshot(scenario, "target/home-map-pricing.png")
            // As in the other pricing test, the request names the vehicle by its id, here 201.
            assertTrue(backend.calls.any { it.path == "/api/v1/user/vehicle/pricing" && it.params["category_id"] == listOf("201") })
            compose.onNodeWithText("vehicle.pricing.info.title").assertExists()
        }
    }
}
