package tormevan.app

import android.content.Intent
import app.ui.navigation.NavigationEvent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInMaps
import tormevan.app.features.SecondActivity

/**
 * Car rental, from the start with a stored token: the mode bar's "flow.rental", then
 * the rental view's rows and buttons (zone rows, date rows, "show available cars", the car's card
 * with its add-ons, pricing, book, cancel, directions, start, lock, end) and the screens they
 * open. A phone-sized screen (360x800 dp): on Robolectric's default 320x470 the card's add-on
 * rows lie under its button bar.
 */
@Config(qualifiers = "w360dp-h800dp")
class RentalJobsTest : AppRun() {

    /** Signs up with [credit] cents in the wallet, starts the app and taps the mode bar's rental mode. */
    private fun rentalHome(phone: String, name: String, credit: Long = 0, block: (ActivityScenario<SecondActivity>) -> Unit) {
        signUp(phone, name)
        backend.credit("+371$phone", credit)
        mark = backend.calls.size
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && shows("flow.rental") }
            compose.onNodeWithText("flow.rental").performClick()
            idleUntil { shows("rent.sheet.pickup.location") && shows("month.") }
            block(scenario)
        }
    }

    /** A zone row of the sheet ([row] its label), then the zone [title] in the list it opens. */
    private fun pickZone(row: String, title: String) {
        compose.onNodeWithText(row).performClick()
        idleUntil { route == "rentSelectLocationRoute/{argumentPlaceholder}" && shows(title) }
        compose.onNodeWithText(title).performClick()
        idleUntil { route == "homeRoute" && row(row, title) }
    }

    /** A day of the calendar dialog: its month scrolled to, then the selectable cell with that day. */
    private fun tapDay(date: LocalDate) {
        scrollToMonthOf(date)
        compose.onAllNodes(hasText(date.dayOfMonth.toString()) and hasClickAction()).onFirst().performClick()
        settle()
    }

    /** The calendar's list of months, the first of its scrollable lists (the time pickers follow). */
    private fun months() = compose.onAllNodes(hasScrollToIndexAction()).onFirst()

    /** Scrolls the calendar to [date]'s month when it lies past the current one. */
    private fun scrollToMonthOf(date: LocalDate) {
        val monthIndex = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(date)).toInt()
        if (monthIndex > 0) months().performScrollToIndex(monthIndex)
    }

    private fun openCalendar() {
        compose.onNodeWithText("rent.sheet.pickup.date").performClick()
        idleUntil { route == "calendarRoute/{argumentPlaceholder}" && shows("rent.calendar.confirm") }
    }

    /** The date row: [from] to [to] (days from today) in the calendar, confirmed. */
    private fun pickDates(from: Long, to: Long) {
        openCalendar()
        tapDay(LocalDate.now().plusDays(from))
        tapDay(LocalDate.now().plusDays(to))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        idleUntil { route == "homeRoute" && row("rent.sheet.return.date", day(to)) }
    }

    /** "Show available cars", then [name] in the list; the sheet turns into the car's card (its list waits half a second after a tap). */
    private fun pickCar(name: String) {
        compose.onNodeWithText("rent.sheet.show.available.cars").performClick()
        idleUntil { route == "carListRoute/{argumentPlaceholder}" && shows(name) }
        compose.onNodeWithText(name).performClick()
        advance(600)
        idleUntil { route == "homeRoute" && shows("rent.card.book") }
    }

    private fun book() {
        compose.onNodeWithText("rent.card.book").performClick()
        idleUntil { shows("rent.card.start") }
    }

    /** The booked card's round buttons left of "start" (they carry only an icon): 0 cancel, 1 directions. */
    private fun iconButton(index: Int) {
        val start = compose.onNodeWithText("rent.card.start").fetchSemanticsNode().boundsInRoot
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top == start.top && it.boundsInRoot.right < start.left }.sortedBy { it.boundsInRoot.left }
        compose.onAllNodes(isRoot())[0].performTouchInput { click(buttons[index].boundsInRoot.center) }
    }

    private fun advance(millis: Long) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        settle()
    }

    private fun day(days: Long) = LocalDate.now().plusDays(days).let { "${it.dayOfMonth} month.${it.month.name.lowercase()}.short" }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** The sheet's row [label] shows [value] (a part of it). */
    private fun row(label: String, value: String) =
        compose.onAllNodes(hasText(label) and hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Where the stand-in's call log stood when the test's rider started. */
    private var mark = 0

    private fun calls(path: String) = backend.calls.drop(mark).filter { it.path == "/api/v1/$path" }

    private fun bodies(path: String) = calls(path).mapNotNull { it.json }

    private fun heldArgument(): String = URLDecoder.decode(navigator.navController.currentBackStackEntry?.arguments?.getString("argumentPlaceholder") ?: "", "utf-8")

    @Test
    fun pickUpAndReturnZonesFromTheList() = rentalHome("20001501", "Rita") {
        assertEquals(listOf("RENTAL"), calls("user/rent/zones").first().params["flow"])
        // The map shows both rental zones in their colour (FF8800).
        idleUntil { StandInMaps.last!!.polygons.count { p -> StandInMaps.polygon(p).strokeColor == 0xFFFF8800.toInt() } == 2 }
        assertEquals(2, StandInMaps.last!!.polygons.count { StandInMaps.polygon(it).strokeColor == 0xFFFF8800.toInt() })
        // The location rationale dismissed: the map fits the rental zones, not the rider's place.
        navigator.navigate(NavigationEvent.NavigateTo("locationRationaleRoute", null))
        idleUntil { route == "locationRationaleRoute" && shows("alert.location.cancel") }
        compose.onNodeWithText("alert.location.cancel").performClick()
        idleUntil { route == "homeRoute" && StandInMaps.last!!.cameraMoves.any { "to fit" in it.first } }
        assertTrue(StandInMaps.last!!.cameraMoves.last().first.contains("to fit"))
        // A return zone first: two zones take cars back to Old Town, so no pick-up is guessed and
        // the search stays off.
        pickZone("rent.sheet.return.location", "Old Town")
        assertTrue(row("rent.sheet.pickup.location", "") && !row("rent.sheet.pickup.location", "Airport"))
        compose.onNodeWithText("rent.sheet.show.available.cars").assertIsNotEnabled()
        // Cars from the Airport may only go back to Old Town: picking it fills in the return zone.
        pickZone("rent.sheet.pickup.location", "Airport")
        assertTrue(row("rent.sheet.return.location", "Old Town"))
        compose.onNodeWithText("Times are Riga time").assertExists()
        compose.onNodeWithText("rent.sheet.show.available.cars").assertIsEnabled()
    }

    @Test
    fun datesTheStandInRejectsOnceThenAccepts() = rentalHome("20001502", "Dana") { scenario ->
        val before = bodies("user/rent/date/validate").size
        openCalendar()
        compose.onNodeWithText("rent.calendar.title").assertExists()
        screenshot(scenario, "target/rental-calendar.png")
        // The months run up to the last bookable day, 30 days on (the stand-in's rental_max_calendar_days).
        val last = LocalDate.now().plusDays(30)
        scrollToMonthOf(last)
        compose.onNodeWithText("month.${last.month.name.lowercase()} ${last.year}").assertExists()
        months().performScrollToIndex(0)
        // Only a pick-up day: the return falls on the same day and time, which the stand-in refuses.
        tapDay(LocalDate.now().plusDays(2))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" && shows("Return must be after pick-up") }
        compose.onNodeWithText("OK").performClick()
        idleUntil { route == "calendarRoute/{argumentPlaceholder}" }
        settle()
        tapDay(LocalDate.now().plusDays(4))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        idleUntil { route == "homeRoute" && row("rent.sheet.return.date", day(4)) }
        assertTrue(row("rent.sheet.pickup.date", day(2)))
        val sent = bodies("user/rent/date/validate").drop(before)
        assertEquals(2, sent.size)
        assertEquals(sent[0]["pick_up_date"], sent[1]["pick_up_date"])
        assertTrue(sent[0]["return_date"] == sent[0]["pick_up_date"] && sent[1]["return_date"] != sent[1]["pick_up_date"])
    }

    @Test
    fun carsOfTheZoneThenAModelWithAPackageAndAnAddon() = rentalHome("20001503", "Cora") { scenario ->
        pickZone("rent.sheet.pickup.location", "Airport")
        pickDates(9, 11)
        compose.onNodeWithText("rent.sheet.show.available.cars").performClick()
        idleUntil { route == "carListRoute/{argumentPlaceholder}" && shows("Compact") }
        // The Airport's car is the Compact; the Van stands in Old Town. Two days: 60.00 EUR.
        compose.onNodeWithText("1 car(s) at Airport").assertExists()
        assertTrue(!shows("Van") && shows("60.00 EUR"))
        compose.onNodeWithText("Compact").performClick()
        advance(600)
        idleUntil { route == "homeRoute" && shows("rent.card.book") }
        assertTrue(shows("5 seats • Manual") && shows("60.00 EUR"))
        assertEquals(31.0, bodies("user/rent/model/details").last()["model_id"])
        // The card's add-ons title opens the pricing with the packages: the weekend package.
        compose.onNodeWithText("rent.card.addons").performClick()
        idleUntil { route == "vehiclePricingRoute/{argumentPlaceholder}" && shows("vehicle.pricing.tab.packages") }
        assertEquals(listOf("31"), calls("user/vehicle/pricing").last().params["duration_id"])
        compose.onNodeWithText("vehicle.pricing.tab.packages").performClick()
        idleUntil { shows("Weekend") }
        compose.onNodeWithText("Weekend").performClick()
        settle()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idleUntil { route == "homeRoute" && shows("70.00 EUR") }
        assertEquals(51.0, bodies("user/rent/model/details").last()["pricing_package_id"])
        // An add-on: its info sheet switches it on for the booking.
        compose.onNodeWithText("Child seat").performClick()
        idleUntil { route == "addonInfoRoute/{argumentPlaceholder}" && shows("A child seat fitted before pick-up") }
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithContentDescription("close").performClick()
        idleUntil { route == "homeRoute" && shows("75.00 EUR") }
        assertTrue(shows("addon.on.state"))
        assertEquals(listOf(41.0), bodies("user/rent/model/details").last()["addons"])
    }

    @Test
    fun bookTheCarAfterTheWalletIsToppedUp() = rentalHome("20001504", "Bo") { scenario ->
        pickZone("rent.sheet.pickup.location", "Airport")
        pickDates(1, 3)
        pickCar("Compact")
        // An empty wallet: the stand-in asks for a top-up and the app opens the wallet under its message.
        compose.onNodeWithText("rent.card.book").performClick()
        idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" && shows("Top up 60.00 EUR to book") }
        val wallet = navigator.navController.currentBackStack.value.first { it.destination.route == "walletRoute/{argumentPlaceholder}" }
        assertTrue(URLDecoder.decode(wallet.arguments?.getString("argumentPlaceholder"), "utf-8").contains("\"controlFlow\":\"RENTAL\""))
        assertEquals(1, bodies("user/rent/book").count { it["vehicle_model"] == 31.0 })
        // The rider tops up elsewhere and comes back to the card.
        backend.credit("+37120001504", 10_000)
        compose.onNodeWithText("OK").performClick()
        idleUntil { route == "walletRoute/{argumentPlaceholder}" }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idleUntil { route == "homeRoute" && shows("rent.card.book") }
        book()
        // The booked car: its plate on the card and its marker on the map.
        assertTrue(shows("LV-931"))
        idleUntil { StandInMaps.last!!.markers.any { StandInMaps.marker(it).title == "LV-931" } }
        assertTrue(StandInMaps.last!!.markers.any { StandInMaps.marker(it).title == "LV-931" })
        settle()
        screenshot(scenario, "target/rental-booked.png")
        // Two days of the Compact: 60.00 EUR off the 100.00 EUR top-up.
        assertEquals(4_000L, backend.balanceOf("+37120001504"))
        val booking = backend.bookings.last()
        assertEquals("931 31 11 12 6000 BOOKED", "${booking.carId} ${booking.modelId} ${booking.pickupZoneId} ${booking.returnZoneId} ${booking.totalCents} ${booking.status}")
    }

    @Test
    fun cancelTheBooking() = rentalHome("20001505", "Cy", credit = 20_000) {
        pickZone("rent.sheet.pickup.location", "Airport")
        pickDates(5, 7)
        pickCar("Compact")
        book()
        assertEquals(14_000L, backend.balanceOf("+37120001505"))
        // Closing the dialog keeps the booking.
        iconButton(0)
        idleUntil { route == "cancelBookingRoute" && shows("alert.booking.cancel.title") }
        compose.onNodeWithText("Close").performClick()
        idleUntil { route == "homeRoute" }
        assertTrue(calls("user/rent/booking/cancel").isEmpty() && shows("rent.card.start"))
        iconButton(0)
        idleUntil { route == "cancelBookingRoute" && shows("alert.booking.cancel.button") }
        compose.onNodeWithText("alert.booking.cancel.button").performClick()
        // The dialog waits half a second before it sends the cancel; home shows the zone sheet again.
        advance(600)
        idleUntil { route == "homeRoute" && shows("rent.sheet.show.available.cars") }
        assertEquals(1, calls("user/rent/booking/cancel").size)
        // The wallet gets the 60.00 EUR back.
        assertEquals(20_000L, backend.balanceOf("+37120001505"))
        assertEquals("CANCELLED", backend.bookings.last().status)
    }

    @Test
    fun startLockUnlockDirectionsAndEnd() = rentalHome("20001506", "Eli", credit = 20_000) { scenario ->
        // Old Town's car is the Van, back to Old Town.
        pickZone("rent.sheet.pickup.location", "Old Town")
        assertTrue(row("rent.sheet.return.location", "Old Town"))
        pickDates(1, 2)
        pickCar("Van")
        book()
        // Directions: a maps app at the car's position.
        iconButton(1)
        settle()
        scenario.onActivity { activity ->
            val geo = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(geo.data.toString().startsWith("geo:56.9475,24.1069"))
        }
        // Start: the car's status, then the start-ride screen for the RENTAL flow, and its unlock.
        compose.onNodeWithText("rent.card.start").performClick()
        idleUntil { route == "startRideRoute/{argumentPlaceholder}" && shows("unlock.button") }
        assertEquals(listOf("932"), calls("user/vehicle/status").last().params["scooter_id"])
        assertTrue(heldArgument().contains("\"controlFlow\":\"RENTAL\"") && shows("LV-932"))
        compose.onNodeWithText("unlock.button").performClick()
        idleUntil { route == "homeRoute" && shows("rent.card.lock") }
        assertEquals("RIDE", backend.bookings.last().status)
        compose.onNodeWithText("rent.card.lock").performClick()
        idleUntil { shows("rent.card.unlock") }
        assertEquals(listOf("932"), calls("user/ride/pause").single().params["scooter_id"])
        assertTrue(backend.bookings.last().paused)
        compose.onNodeWithText("rent.card.unlock").performClick()
        idleUntil { shows("rent.card.lock") }
        assertEquals(1, calls("user/ride/continue").size)
        assertTrue(!backend.bookings.last().paused)
        // End: the end-ride screen for the RENTAL flow, and its button.
        compose.onNodeWithText("rent.card.end").performClick()
        idleUntil { route == "endRideRoute/{argumentPlaceholder}" && shows("end.ride.button") }
        assertTrue(heldArgument().contains("\"controlFlow\":\"RENTAL\"") && heldArgument().contains("\"vehicleId\":932"))
        compose.onNodeWithText("end.ride.button").performClick()
        // The stand-in ends the rental; the rating screen shows what it cost (a day of the Van).
        idleUntil { route == "rateRideRoute/{argumentPlaceholder}" && shows("55.00 EUR") }
        assertEquals(listOf("932"), calls("user/ride/location").single().params["scooter_id"])
        assertEquals("ENDED", backend.bookings.last().status)
    }
}
