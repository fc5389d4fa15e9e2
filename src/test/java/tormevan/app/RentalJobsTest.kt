package tormevan.app

import androidx.compose.material.Text
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.rental.ui.RentalZones
import app.ui.base.AvailableCarsButtonState
import app.ui.navigation.NavigationEvent
import java.net.URLDecoder
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.app.ui.screens.home.rental.RentalState

/**
 * Car rental (issue 15), from the start with a stored token. Each test takes the rental home's
 * view model as RentalHomeView gets it (on the homeRoute entry, through the app's Hilt factory),
 * calls what the view's buttons call (the tests were written while homeRoute was held empty), and
 * works the routes those open (zone list, calendar, car list, pricing, add-on info, cancel dialog,
 * the app's API error dialog) through their screens. The start/end ride routes (issue 14) are
 * held by plain test destinations that show their argument, so the app's navigation to them can
 * be seen.
 */
class RentalJobsTest : AppRun() {


    private lateinit var vm: RentalHomeViewModel

    private val state get() = vm.homeUiState.value

    /** Signs up, starts the app at home and takes the rental home's view model, collecting its state as the view does. */
    private fun rentalHome(phone: String, name: String, credit: Long = 0, block: (ActivityScenario<SecondActivity>) -> Unit) {
        signUp(phone, name)
        if (credit > 0) backend.credit("+371$phone", credit)
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            vm = model(scenario, "homeRoute", RentalHomeViewModel::class.java)
            scenario.onActivity { vm.viewModelScope.launch { vm.homeUiState.collect {} } }
            idleUntil { vm.zoneFlow.value.size == 2 && state is RentalState.Main && vm.rentalDates.value.startDate.isNotEmpty() }
            block(scenario)
        }
    }

    private fun heldArgument(): String = URLDecoder.decode(navigator.navController.currentBackStackEntry?.arguments?.getString("argumentPlaceholder") ?: "", "utf-8")

    /** The zone rows of the sheet: pick-up first ([first] true), then the other one. */
    private fun pickZone(pickup: Boolean, title: String) {
        vm.onLocationClick(pickup)
        idleUntil { route == "rentSelectLocationRoute/{argumentPlaceholder}" }
        settle()
        compose.onNodeWithText(title).performClick()
        idleUntil { route == "homeRoute" }
        settle()
    }

    /** A day of the calendar dialog: its month scrolled to, then the selectable cell with that day. */
    private fun tapDay(date: LocalDate) {
        val monthIndex = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(date)).toInt()
        if (monthIndex > 0) compose.onNode(hasScrollToIndexAction()).performScrollToIndex(monthIndex)
        compose.onAllNodes(hasText(date.dayOfMonth.toString()) and hasClickAction()).onFirst().performClick()
        settle()
    }

    /** The date row of the sheet: picks [from] to [to] (days from today) in the calendar and confirms. */
    private fun pickDates(from: Long, to: Long) {
        vm.onDateClick()
        idleUntil { route == "calendarRoute/{argumentPlaceholder}" }
        settle()
        tapDay(LocalDate.now().plusDays(from))
        tapDay(LocalDate.now().plusDays(to))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        idleUntil { route == "homeRoute" }
        idleUntil { vm.rentalDates.value.startDate.startsWith(LocalDate.now().plusDays(from).toString()) }
    }

    /** "Show available cars", then a car of the list; the sheet turns into the car's booking card. */
    private fun pickCar(name: String) {
        idleUntil { (state as? RentalState.Main)?.availableCarsButtonState == AvailableCarsButtonState.Enabled }
        vm.onShowAvailableCarsClick()
        idleUntil { route == "carListRoute/{argumentPlaceholder}" }
        settle()
        compose.onNodeWithText(name).performClick()
        advance(600)
        idleUntil { route == "homeRoute" && state is RentalState.VehicleCard }
        assertTrue(state is RentalState.VehicleCard)
    }

    /**
     * Lets [millis] pass on the main looper's clock: the car list waits half a second after a tap
     * (its row shows progress) before it asks for the model.
     */
    private fun advance(millis: Long) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        settle()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun calls(path: String) = backend.calls.filter { it.path == "/api/v1/$path" }

    /** The JSON bodies the stand-in received on [path]. */
    private fun bodies(path: String) = backend.calls.filter { it.path == "/api/v1/$path" }.mapNotNull { it.json }

    @Test
    fun e1PickUpAndReturnZonesFromTheList() = rentalHome("20001501", "Rita") {
        assertEquals(listOf("RENTAL"), calls("user/rent/zones").first().params["flow"])
        // A return zone first: two zones take cars back to Old Town, so no pick-up is guessed and
        // the search stays off.
        pickZone(pickup = false, title = "Old Town")
        assertEquals(RentalZones(null, 12), vm.rentalZones.value)
        assertEquals(AvailableCarsButtonState.Disabled, (state as RentalState.Main).availableCarsButtonState)
        // Cars from the Airport may only go back to Old Town: picking it fills in the return zone.
        pickZone(pickup = true, title = "Airport")
        assertEquals(RentalZones(11, 12), vm.rentalZones.value)
        idleUntil { (state as RentalState.Main).startZone == "Airport" }
        assertEquals("Old Town", (state as RentalState.Main).endZone)
    }

    @Test
    fun e2DatesTheStandInRejectsOnceThenAccepts() = rentalHome("20001502", "Dana") { scenario ->
        val before = bodies("user/rent/date/validate").size
        vm.onDateClick()
        idleUntil { route == "calendarRoute/{argumentPlaceholder}" }
        settle()
        compose.onNodeWithText("rent.calendar.title").assertExists()
        screenshot(scenario, "target/rental-calendar.png")
        // Only a pick-up day: the return falls on the same day and time, which the stand-in refuses.
        tapDay(LocalDate.now().plusDays(2))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" && shows("Return must be after pick-up") }
        assertEquals(before + 1, bodies("user/rent/date/validate").size)
        settle()
        compose.onNodeWithText("OK").performClick()
        idleUntil { route == "calendarRoute/{argumentPlaceholder}" }
        settle()
        tapDay(LocalDate.now().plusDays(4))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        idleUntil { route == "homeRoute" }
        idleUntil { vm.rentalDates.value.startDate.startsWith(LocalDate.now().plusDays(2).toString()) }
        assertTrue(vm.rentalDates.value.endDate.startsWith(LocalDate.now().plusDays(4).toString()))
        val sent = bodies("user/rent/date/validate").drop(before)
        assertEquals(2, sent.size)
        assertEquals(sent[0]["pick_up_date"], sent[1]["pick_up_date"])
        assertTrue(sent[0]["return_date"] == sent[0]["pick_up_date"] && sent[1]["return_date"] != sent[1]["pick_up_date"])
        idleUntil { (state as RentalState.Main).endDate.startsWith(LocalDate.now().plusDays(4).dayOfMonth.toString()) }
    }

    @Test
    fun e3CarsOfTheZoneThenAModelWithAPackageAndAnAddon() = rentalHome("20001503", "Cora") { scenario ->
        pickZone(pickup = true, title = "Airport")
        pickDates(9, 11)
        vm.onShowAvailableCarsClick()
        idleUntil { route == "carListRoute/{argumentPlaceholder}" }
        settle()
        // The Airport's car is the Compact; the Van stands in Old Town.
        compose.onNodeWithText("1 car(s) at Airport").assertExists()
        compose.onNodeWithText("Compact").assertExists()
        compose.onNodeWithText("Van").assertDoesNotExist()
        compose.onNodeWithText("60.00 EUR").assertExists()
        screenshot(scenario, "target/rental-car-list.png")
        compose.onNodeWithText("Compact").performClick()
        advance(600)
        idleUntil { route == "homeRoute" && state is RentalState.VehicleCard }
        assertEquals("Compact", (state as RentalState.VehicleCard).vehicleName)
        assertEquals(31.0, bodies("user/rent/model/details").last()["model_id"])
        // The pricing sheet with the packages: the weekend package, then back to the card.
        vm.onPricingClick()
        idleUntil { route == "vehiclePricingV2Route/{argumentPlaceholder}" }
        idleUntil { runCatching { compose.onNodeWithText("Weekend").assertExists() }.isSuccess }
        compose.onNodeWithText("30.00 EUR").assertExists()
        assertEquals(listOf("31"), calls("user/vehicle/pricing").last().params["duration_id"])
        // An add-on: its info sheet switches it on for the booking.
        navigator.navigate(NavigationEvent.NavigateUp)
        idleUntil { route == "homeRoute" }
        vm.onAddonClick(41)
        idleUntil { route == "addonInfoRoute/{argumentPlaceholder}" }
        settle()
        compose.onNodeWithText("Child seat").assertExists()
        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        compose.onNodeWithContentDescription("close").performClick()
        idleUntil { route == "homeRoute" }
        idleUntil { (state as RentalState.VehicleCard).addons.any { it.id == 41 && it.selected } }
        idleUntil { (state as RentalState.VehicleCard).price == "65.00 EUR" }
        assertEquals(listOf(41.0), bodies("user/rent/model/details").last()["addons"])
    }

    @Test
    fun e4BookTheCarAfterTheWalletIsToppedUp() = rentalHome("20001504", "Bo") {
        pickZone(pickup = true, title = "Airport")
        pickDates(1, 3)
        pickCar("Compact")
        // An empty wallet: the stand-in asks for a top-up and the app opens the wallet.
        vm.onBookClick()
        idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" && shows("Top up 60.00 EUR to book") }
        val wallet = navigator.navController.currentBackStack.value.first { it.destination.route == "walletRoute/{argumentPlaceholder}" }
        assertTrue(URLDecoder.decode(wallet.arguments?.getString("argumentPlaceholder"), "utf-8").contains("\"controlFlow\":\"RENTAL\""))
        assertEquals(1, bodies("user/rent/book").count { it["vehicle_model"] == 31.0 && it["pick_up_date"] == vm.rentalDates.value.startDate })
        navigator.navigate(NavigationEvent.PopBackStackUpTo("homeRoute"))
        idleUntil { route == "homeRoute" }
        backend.credit("+37120001504", 10_000)
        vm.onBookClick()
        idleUntil { (state as? RentalState.VehicleCard)?.status == "BOOKED" }
        val card = state as RentalState.VehicleCard
        assertEquals("LV-931", card.vehicleNr)
        assertEquals("Airport", card.startZone)
        assertEquals("Old Town", card.endZone)
        // Two days of the Compact: 60.00 EUR off the 100.00 EUR top-up.
        assertEquals(4_000L, backend.balanceOf("+37120001504"))
        val booking = backend.bookings.last()
        assertEquals("931 31 11 12 6000", "${booking.carId} ${booking.modelId} ${booking.pickupZoneId} ${booking.returnZoneId} ${booking.totalCents}")
    }

    @Test
    fun e5CancelTheBooking() = rentalHome("20001505", "Cy", credit = 20_000) {
        pickZone(pickup = true, title = "Airport")
        pickDates(5, 7)
        pickCar("Compact")
        vm.onBookClick()
        idleUntil { (state as? RentalState.VehicleCard)?.status == "BOOKED" }
        assertEquals(14_000L, backend.balanceOf("+37120001505"))
        // Closing the dialog keeps the booking.
        vm.onCancelBookingClick()
        idleUntil { route == "cancelBookingRoute" }
        settle()
        compose.onNodeWithText("alert.booking.cancel.title").assertExists()
        compose.onNodeWithText("Close").performClick()
        idleUntil { route == "homeRoute" }
        val cancels = calls("user/rent/booking/cancel").size
        assertEquals(14_000L, backend.balanceOf("+37120001505"))
        vm.onCancelBookingClick()
        idleUntil { route == "cancelBookingRoute" }
        settle()
        compose.onNodeWithText("alert.booking.cancel.button").performClick()
        // The dialog waits half a second before it sends the cancel.
        advance(600)
        idleUntil { route == "homeRoute" && state is RentalState.Main }
        assertEquals(cancels + 1, calls("user/rent/booking/cancel").size)
        // The wallet gets the 60.00 EUR back.
        assertEquals(20_000L, backend.balanceOf("+37120001505"))
        assertEquals("CANCELLED", backend.bookings.last().status)
        assertNull(vm.currentRental.value)
    }

    @Test
    fun e6StartLockUnlockDirectionsAndEnd() = rentalHome("20001506", "Eli", credit = 20_000) { scenario ->
        hold("startRideRoute/{argumentPlaceholder}") { entry -> Text("held " + URLDecoder.decode(entry.arguments?.getString("argumentPlaceholder") ?: "", "utf-8")) }
        // Old Town's car is the Van, back to Old Town.
        pickZone(pickup = true, title = "Old Town")
        assertEquals(RentalZones(12, 12), vm.rentalZones.value)
        pickDates(1, 2)
        pickCar("Van")
        vm.onBookClick()
        idleUntil { (state as? RentalState.VehicleCard)?.status == "BOOKED" }
        // Start: the car's status, then the start-ride screen (issue 14) for the RENTAL flow.
        vm.onStartRentalClick()
        idleUntil { route == "startRideRoute/{argumentPlaceholder}" }
        assertEquals(listOf("932"), calls("user/vehicle/status").last().params["scooter_id"])
        assertTrue(heldArgument().contains("\"controlFlow\":\"RENTAL\"") && heldArgument().contains("\"vehicleId\":932"))
        // What that screen sends to start the ride, then back home.
        runBlocking { vm.zoneRepository.startRide(932, null, null, "wallet", emptyList()) }
        navigator.navigate(NavigationEvent.PopBackStackUpTo("startRideRoute/{argumentPlaceholder}", true))
        idleUntil { (state as? RentalState.VehicleCard)?.status == "RIDE" }
        assertTrue((state as RentalState.VehicleCard).allowLock)
        vm.lockVehicle()
        idleUntil { (state as RentalState.VehicleCard).locked }
        assertEquals(listOf("932"), calls("user/ride/pause").single().params["scooter_id"])
        vm.unlockVehicle()
        idleUntil { !(state as RentalState.VehicleCard).locked }
        assertEquals(1, calls("user/ride/continue").size)
        vm.onDirectionsClick()
        settle()
        scenario.onActivity { activity ->
            val chooser = shadowOf(activity).nextStartedActivity
            assertNotNull(chooser)
            val geo = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertTrue(geo.data.toString().startsWith("geo:56.9475,24.1069"))
        }
        vm.onEndRentalClick()
        idleUntil { route == "endRideRoute/{argumentPlaceholder}" }
        assertTrue(heldArgument().contains("\"controlFlow\":\"RENTAL\"") && heldArgument().contains("\"vehicleId\":932"))
    }
}
