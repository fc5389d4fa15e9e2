package tormevan.app

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isToggleable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.StandInMaps
import tormevan.app.data.vehicle.Vehicle

/**
 * Home map and sharing on the home screen itself: the mode bar and side menu,
 * vehicles, stations and zones near the rider with the type filter, the vehicle card with its
 * add-on switched on through the add-on sheet. Each starts the app with a stored token, as a
 * rider who signed up before, standing in Riga's old town (AppRun's location), on the stand-in
 * map.
 */
class HomeMapRouteJobsTest : AppRun() {

    /**
     * With located false it also calls noLocation after the sign-up; only the location button test
     * passes false, and it then expects the location rationale route.
     */
    private fun home(phone: String, name: String, located: Boolean = true) {
        signUp(phone, name)
        if (!located) noLocation()
    }

    /**
     * Read on each use, so it follows the newest map; the !! throws while no map exists, which is
     * why every read comes after the home route is waited for.
     */
    private val map get() = StandInMaps.last!!

    /**
     * Markers whose tag is not a Vehicle, such as the station marker, map to null and drop out;
     * sorting lets the result equal lists like A101, A102, B201, B202 whatever order the map drew
     * them in.
     */
    private fun vehiclesOnMap(): List<String> =
        map.visibleMarkers().mapNotNull { (StandInMaps.marker(it).tag as? Vehicle)?.nr }.sorted()

    /**
     * onNodeWithText fails on no match and also on more than one match, so a text shown twice
     * counts as not shown here.
     */
    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun homeShowsTheModesTheSettingsAllowAndTheSideMenu() {
        home("20000131", "Mira")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && shows("how.to.ride") }
            // The stand-in's settings offer sharing and taxi: both modes, sharing first.
            compose.onNodeWithText("flow.sharing").assertExists()
            compose.onNodeWithText("flow.taxi").assertExists()
            // Index 0 is the side button that opens the menu.
            sideButton(0)
            idleUntil { shows("menu.wallet") && shows("Profile") }
            // The stand-in translates the profile entry.
            compose.onNodeWithText("Profile").assertExists()
            // Asks for at least two user loads rather than an exact number, so further reloads do
            // not fail it.
            assertTrue(backend.calls.count { it.method == "GET" && it.path == "/api/v1/user" } >= 2)
            // Back closes the menu; then the taxi mode takes the sharing view's place.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { !shows("menu.wallet") }
            compose.onNodeWithText("flow.taxi").performClick()
            idleUntil { !shows("how.to.ride") }
            assertTrue(!shows("how.to.ride"))
        }
    }

    @Test
    fun mapShowsVehiclesStationsAndZonesNearTheRiderAndTheFilterHidesAType() {
        home("20000132", "Nils")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && vehiclesOnMap().size == 4 }
            // Near the rider: both scooters and both bikes; the scooter in Tallinn is not asked for.
            assertEquals(listOf("A101", "A102", "B201", "B202"), vehiclesOnMap())
            assertTrue(map.markers.any { StandInMaps.marker(it).title == "Central station" })
            // The zones are waited for on their own; the vehicle wait above says nothing about
            // polygons.
            idleUntil { map.polygons.size == 2 }
            assertEquals(2, map.polygons.size)
            val asked = backend.calls.last { it.path == "/api/v1/user/vehicles" }
            // Query parameters come as lists; the rider's latitude is sent as the single value
            // 56.95.
            assertEquals(listOf("56.95"), asked.params["user_latitude"])
            settle()
            screenshot(scenario, "target/home-map.png")
            // The filter: only bikes.
            sideButton(2)
            idleUntil { shows("vehicle_type_bike") }
            compose.onNodeWithText("vehicle_type_bike").performClick()
            idleUntil { vehiclesOnMap() == listOf("B201", "B202") }
            assertEquals(listOf("B201", "B202"), vehiclesOnMap())
        }
    }

    @Test
    fun locationButtonWithoutThePermissionAsksForIt() {
        home("20000133", "Olga", located = false)
        launch().use {
            idleUntil { route == "homeRoute" && shows("how.to.ride") }
            sideButton(1)
            idleUntil { route == "locationRationaleRoute" }
            assertEquals("locationRationaleRoute", route)
        }
    }

    @Test
    fun vehicleCardShowsBatteryPricePaymentAndAddons() {
        home("20000134", "Pavel")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && vehiclesOnMap().size == 4 }
            tapVehicle("A102")
            idleUntil { shows("Scooter A102") }
            compose.onNodeWithText("42%").assertExists()
            compose.onNodeWithText("1.00 EUR + 0.25 EUR/min").assertExists()
            // Matched as a substring because the wallet amount is only part of that node's text.
            compose.onNodeWithText("Wallet 0.00 EUR", substring = true).assertExists()
            settle()
            screenshot(scenario, "target/home-map-vehicle-card.png")
            // The helmet add-on: its sheet, switched on, comes back checked on the card.
            compose.onNodeWithText("addon.off.state").performClick()
            // Routes are compared as patterns holding {argumentPlaceholder}, not with the
            // filled-in argument.
            idleUntil { route == "addonInfoRoute/{argumentPlaceholder}" }
            idleUntil { shows("A helmet in the box") }
            // onNode needs exactly one toggleable node, so the sheet's switch must be its only
            // one.
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithContentDescription("close").performClick()
            idleUntil { route == "homeRoute" && shows("addon.on.state") }
            compose.onNodeWithText("Helmet").assertExists()
            // The card's "?" button: the vehicle's pricing (rates and packages).
            compose.onNodeWithText("?").performClick()
            idleUntil { route == "vehiclePricingRoute/{argumentPlaceholder}" }
            idleUntil { shows("Scooter A102: prices include VAT") }
        }
    }
}
