/*
 * Drives the taxi flow from home through where-to, pricing, requesting, scheduling, the driver's
 * statuses and cancelling. Each test checks the screens, the backend's call log and its ride
 * statuses. start prepares a funded rider and records mark, so calls sees only requests made after
 * that point. It then launches, publishes a location fix and switches home to taxi, and whereTo
 * and requestRide each take the rider one sheet further. The backend moves a requested ride on one
 * status at a time through advanceTaxiRide, and the screens are polled until they follow. Buttons
 * without text are found by their action and their bounds.
 */
package tormevan.app

import android.content.Intent
import android.location.Location
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInMaps
import tormevan.app.features.SecondActivity

/**
 * Taxi, each job from the start with a stored token, driven the way a rider
 * does it: the home's mode bar ("flow.taxi"), its where-to button, the sheets' buttons and the
 * where-to, calendar and scheduled-rides screens, on a phone's screen (the priced sheet with its
 * schedule message is taller than Robolectric's default 470 dp).
 */
@Config(qualifiers = "w360dp-h640dp")
class TaxiJobsTest : AppRun() {

    /**
     * This counts every composed node with exactly this text, displayed or not.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Where the backend's call log stood when the test's rider started. */
    private var mark = 0

    /**
     * drop(mark) skips sign-up, funding and any bookings made before mark was set. The path must
     * equal /api/v1/<path> exactly.
     */
    private fun calls(path: String) = backend.calls.drop(mark).filter { it.path == "/api/v1/$path" }

    /**
     * Signs up with [cents] in the wallet, starts the app, lets the phone report a fix in the Old
     * Town (the stand-in's taxi zone) and taps the mode bar's taxi.
     */
    private fun start(phone: String, name: String, cents: Long = 0): ActivityScenario<SecondActivity> {
        signUp(phone, name)
        // The backend keys the wallet by the full number, "+371" before the local part, the same
        // form the later status and balance checks use.
        backend.funds("+371$phone", cents)
        // mark is set after funding and before launch, so every request the app makes is counted.
        mark = backend.calls.size
        val scenario = launch()
        idleUntil { route == "homeRoute" && shows("flow.taxi") }
        // The fix is published before the mode tap. The where-to screen then shows Old Town as the
        // pick-up, which openWhereTo waits for.
        component.locationObserver.get().publishLocation(Location("gps").apply { latitude = 56.9476; longitude = 24.1070 }, true)
        compose.onNodeWithText("flow.taxi").performClick()
        idleUntil { shows("taxi.map.choose.destination") }
        return scenario
    }

    /** The home's where-to button: the where-to screen with the pick-up at the rider's fix. */
    private fun openWhereTo() {
        compose.onNodeWithText("taxi.map.choose.destination").performClick()
        // Old Town showing confirms that the pick-up field was filled from the rider's fix.
        idleUntil { route == "taxiWhereToGoRoute/{argumentPlaceholder}" && shows("Old Town") }
    }

    /** The where-to button, then [query] typed as the destination and [destination] picked: back home the route is priced. */
    private fun whereTo(query: String, destination: String) {
        openWhereTo()
        // Text field 1 is the destination here. After a stop is added, field 1 becomes the stop
        // and field 2 the destination.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(query)
        idleUntil { shows(destination) && shows("Riga") }
        compose.onNodeWithText(destination).performClick()
        // Picking a destination returns home, where the priced sheet's Request ride button
        // appears.
        idleUntil { route == "homeRoute" && shows("Request ride") }
    }

    /** The priced sheet's request button, then the search sheet. */
    private fun requestRide() {
        compose.onNodeWithText("Request ride").performClick()
        idleUntil { shows("taxi.ride.title.looking") }
    }

    /** The delete button on the scheduled-rides list's row that shows [text] (the button nearest to it). */
    private fun binOf(text: String): androidx.compose.ui.test.SemanticsNodeInteraction {
        val row = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text)))
        // Only clickable nodes beside a node with this text are candidates, and the one whose
        // vertical center is nearest the row's wins. For example, with the row's center at 300 and
        // candidates at 120 and 298, the one at 298 is chosen.
        val index = buttons.fetchSemanticsNodes().withIndex().minBy { (_, node) -> kotlin.math.abs(node.boundsInRoot.center.y - row.center.y) }.index
        return buttons[index]
    }

    @Test
    fun whereToWithAStopPricesTheRoute() {
        start("20001601", "Tara").use { scenario ->
            openWhereTo()
            screenshot(scenario, "target/taxi-where-to.png")
            compose.onNodeWithText("taxi.add.stop").performClick()
            // Adding a stop makes three text fields: pick-up, stop and destination.
            idleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
            // Two letters search nothing: the screen asks from three on.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Ce")
            // The pause gives a search one second to be sent, and none may be.
            pause(1000)
            assertTrue(calls("user/taxi/suggestions").isEmpty())
            // performTextInput appends, so the field reads Central and only one search is logged
            // for it.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("ntral")
            idleUntil { shows("Riga") }
            compose.onNodeWithText("Central Station").performClick()
            compose.onAllNodes(hasSetTextAction())[2].performTextInput("Air")
            idleUntil { shows("Airport") && shows("Riga") }
            compose.onNodeWithText("Airport").performClick()
            // Back home: the sheet shows the pick-up and the destination, the map the stop between them.
            idleUntil { route == "homeRoute" && shows("Request ride") }
            assertTrue(shows("Old Town") && shows("Airport"))
            // Only Central and Air were searched, in the order they were typed.
            assertEquals(listOf("Central", "Air"), calls("user/taxi/suggestions").map { it.params["search"]!!.single() })
            // The classes request lists pick-up, stop and destination as waypoint ids in route
            // order.
            assertEquals(listOf("place-old-town", "place-central-station", "place-airport"), calls("user/taxi/classes").single().json!!["waypoints"])
            // The map's visible markers are read back through StandInMaps, and both asserted
            // latitudes must be among them.
            val pins = StandInMaps.last!!.visibleMarkers().map { StandInMaps.marker(it).position.latitude }
            assertTrue(56.9466 in pins && 56.9236 in pins)
        }
    }

    @Test
    fun taxiClassIsPricedAndRequested() {
        // The 10000 cents show on the sheet as Wallet 100.00 EUR.
        start("20001602", "Ivo", 10000).use { scenario ->
            whereTo("Air", "Airport")
            // Both classes priced; the sheet pays with what the priced route hands over: the wallet.
            assertTrue(shows("12.89 EUR") && shows("19.58 EUR"))
            assertTrue(shows("Wallet 100.00 EUR"))
            screenshot(scenario, "target/taxi-priced.png")
            compose.onNodeWithText("Comfort").performClick()
            requestRide()
            // single() asserts that exactly one ride request was sent since mark.
            val request = calls("user/taxi/request").single()
            // Comfort is class-2. The token joins the class and the waypoint ids with "|".
            assertEquals(listOf("class-2|place-old-town|place-airport"), request.params["token"])
            assertEquals(listOf("wallet"), request.params["payment_method_id"])
            assertEquals("RIDE_REQUESTED", backend.taxiRideStatus("+37120001602"))
        }
    }

    @Test
    fun scheduledRideIsRequestedForTheChosenTime() {
        start("20001603", "Sia", 10000).use { scenario ->
            whereTo("Central", "Central Station")
            compose.onNodeWithText("Comfort").performClick()
            // The calendar at the request button's right end.
            val button = compose.onNodeWithText("Request ride").fetchSemanticsNode().boundsInRoot
            val clickable = compose.onAllNodes(hasClickAction())
            // The calendar button has no text. It is the clickable whose right edge equals the
            // Request ride button's and which is less than half that button's width.
            clickable[clickable.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.right == button.right && it.boundsInRoot.width < button.width / 2 }].performClick()
            idleUntil { route == "taxiCalendarRoute/{argumentPlaceholder}" && shows("taxi.scheduled.ride.now") }
            // The date wheel moved on to the second day; the time wheel then shows.
            compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeUp(startY = bottom - 5f, endY = centerY, durationMillis = 400) }
            // A second scrollable, the time wheel, appears once the date wheel has moved.
            idleUntil { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().size == 2 }
            screenshot(scenario, "target/taxi-calendar.png")
            compose.onNodeWithText("taxi.scheduled.ride.choose.button").performClick()
            // The route is priced again for the chosen time; the request button shows it.
            idleUntil { route == "homeRoute" && calls("user/taxi/classes").size == 2 && !shows("Request ride") }
            val date = calls("user/taxi/classes").last().json!!["scheduled_date"] as String
            // The swipe may move more than one day, so any of the next three days passes.
            assertTrue(date in (1..3).map { java.time.LocalDate.now().plusDays(it.toLong()).toString() })
            val time = calls("user/taxi/classes").last().json!!["scheduled_time"] as String
            // The button's title is the date as "EEE d MMM" in US English, then a comma and a
            // space, then the time string the classes request carried.
            val title = java.time.LocalDate.parse(date).format(java.time.format.DateTimeFormatter.ofPattern("EEE d MMM", java.util.Locale.US)) + ", " + time
            // The request button waits for the new prices.
            idleUntil { compose.onAllNodes(hasText(title) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(title).performClick()
            // A scheduled ride is confirmed with a dialog instead of a driver search.
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" && shows("taxi.scheduled.ride.message.success") }
            // The request carries the chosen date, and its class stays class-2, the Comfort picked
            // above.
            val request = calls("user/taxi/request").single()
            assertEquals(listOf(date), request.params["scheduled_date"])
            assertTrue(request.params["token"]!!.single().startsWith("class-2|"))
            // The backend lists a single status for the rider, SCHEDULED_RIDE, with no driver
            // search.
            assertEquals(listOf("SCHEDULED_RIDE"), backend.taxiRideStatuses("+37120001603"))
        }
    }

    @Test
    fun rideMovesThroughItsStatusesWithTheDriver() {
        start("20001604", "Ede", 10000).use { scenario ->
            whereTo("Air", "Airport")
            requestRide()
            // Each advanceTaxiRide call moves the ride on one status and returns the new one. The
            // screen is then polled until its title follows.
            assertEquals("RIDE_ACCEPTED", backend.advanceTaxiRide("+37120001604"))
            idleUntil { shows("taxi.ride.title.car.on.way") }
            assertTrue(shows("Marta") && shows("Toyota Prius"))
            // The ride sheet's plate opens the driver's info.
            compose.onNodeWithText("KL-4821").performClick()
            idleUntil { shows("Toyota Prius, KL-4821") }
            assertTrue(calls("user/taxi/driver/info").isNotEmpty())
            // System back closes the driver's info and returns home with the ride sheet.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { route == "homeRoute" }
            // The ride sheet's call button: the phone's dialer with the driver's number.
            compose.onNodeWithText("taxi.ride.call").performClick()
            lateinit var dial: Intent
            // nextStartedActivity takes the next intent off the application's queue. dial is set
            // inside also, only once an intent is there.
            idleUntil { (shadowOf(app).nextStartedActivity)?.also { dial = it } != null }
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+37120000481", dial.dataString)
            assertEquals("DRIVER_ARRIVED", backend.advanceTaxiRide("+37120001604"))
            idleUntil { shows("taxi.ride.title.car.waiting") }
            assertEquals("RIDE_STARTED", backend.advanceTaxiRide("+37120001604"))
            idleUntil { shows("taxi.ride.title.in.process") }
            // While the ride is in progress the call button is gone.
            assertTrue(!shows("taxi.ride.call"))
            assertEquals("RIDE_ENDED", backend.advanceTaxiRide("+37120001604"))
            // A finished ride goes on to its rating, paid from the wallet.
            idleUntil { route == "rateRideRoute/{argumentPlaceholder}" }
            // The fare is taken from the wallet, so the balance drops below the 10000 cents
            // funded.
            assertTrue(backend.balanceOf("+37120001604")!! < 10000)
        }
    }

    @Test
    fun activeRideIsCancelledAfterAClose() {
        start("20001605", "Uno", 10000).use { scenario ->
            whereTo("Air", "Airport")
            requestRide()
            // The search sheet's cancel button; "Close" keeps the ride.
            compose.onNodeWithText("taxi.ride.cancel").performClick()
            idleUntil { shows("taxi.cancel.ride.title") }
            screenshot(scenario, "target/taxi-cancel-ride.png")
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" && !shows("taxi.cancel.ride.title") }
            settle()
            // Close keeps the ride: no DELETE was sent and the status is still RIDE_REQUESTED.
            assertTrue(calls("user/taxi/ride").none { it.method == "DELETE" })
            assertEquals("RIDE_REQUESTED", backend.taxiRideStatus("+37120001605"))
            compose.onNodeWithText("taxi.ride.cancel").performClick()
            idleUntil { shows("taxi.cancel.ride.confirm.button") }
            compose.onNodeWithText("taxi.cancel.ride.confirm.button").performClick()
            // Back on the home's where-to button.
            idleUntil { route == "homeRoute" && shows("taxi.map.choose.destination") }
            // Exactly one DELETE was sent, and only the confirm button sent it.
            assertEquals(1, calls("user/taxi/ride").count { it.method == "DELETE" })
            // The status list holds only the cancel status, and RIDE_REQUESTED is not listed next
            // to it.
            assertEquals(listOf("RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT"), backend.taxiRideStatuses("+37120001605"))
        }
    }

    @Test
    fun scheduledRidesListAndOneIsCancelled() {
        // No start() is used here. The bookings go through the app's api before launch, so no
        // location fix or funding is involved.
        signUp("20001606", "Liv")
        // Two rides booked for later (tomorrow 09:00 and 18:30), as the request sheet books them.
        val day = java.time.LocalDate.now().plusDays(1).toString()
        // The repository's api is called directly with a class and place token, a date, a time and
        // wallet payment.
        val api = component.paymentsRepository.get().api
        runBlocking {
            api.requestRide("class-1|place-old-town|place-airport", day, "09:00", "wallet")
            api.requestRide("class-2|place-central-station|place-old-town", day, "18:30", "wallet")
        }
        // mark is set after the bookings, so their two requests are not counted by calls.
        mark = backend.calls.size
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && shows("flow.taxi") }
            compose.onNodeWithText("flow.taxi").performClick()
            // The home's scheduled-ride badge shows the stand-in's count and opens the list.
            idleUntil { shows("2 scheduled rides") }
            compose.onNodeWithText("2 scheduled rides").performClick()
            idleUntil { shows("$day 09:00") && shows("$day 18:30") }
            screenshot(scenario, "target/taxi-scheduled-rides.png")
            binOf("$day 18:30").performClick()
            idleUntil { shows("taxi.scheduled.ride.cancel.dialog.title") }
            // Closing the dialog cancels nothing.
            compose.onNodeWithText("Close").performClick()
            // taxiElriRelRoute is the scheduled-rides list's route, and closing the dialog stays
            // on it.
            idleUntil { route == "taxiElriRelRoute" }
            assertTrue(calls("user/taxi/scheduled/rides").none { it.method == "DELETE" })
            // The same row's delete button is tapped again, and this time the cancel is confirmed.
            binOf("$day 18:30").performClick()
            idleUntil { shows("prompt_cancel") }
            compose.onNodeWithText("prompt_cancel").performClick()
            idleUntil { route == "taxiElriRelRoute" && !shows("$day 18:30") }
            assertTrue(shows("$day 09:00"))
            assertEquals(1, calls("user/taxi/scheduled/rides").count { it.method == "DELETE" })
            // The statuses are listed in booking order: the 09:00 ride is still scheduled and the
            // 18:30 ride is cancelled.
            assertEquals(listOf("SCHEDULED_RIDE", "RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT"), backend.taxiRideStatuses("+37120001606"))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Back home, the badge counts the one booking left, in the singular.
            idleUntil { route == "homeRoute" && shows("1 scheduled ride") }
        }
    }
}
