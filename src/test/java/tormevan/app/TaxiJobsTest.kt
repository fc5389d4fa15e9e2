package tormevan.app

import android.content.Intent
import android.location.Location
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import androidx.test.core.app.ActivityScenario
import app.ui.common.DialIntentFactory
import app.ui.navigation.NavigationEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import quasavio.buildRoute
import taxi.RideStatus
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.taxi.TaxiHomeUiState
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.quasavio.CancelTaxiRideArgs
import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoArgs
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

/**
 * Taxi (issue 16), each job reached from the start with a stored token. The home screen's taxi mode
 * (TaxiHomeView) is not on this branch's graph yet (homeRoute is held empty until HomeRoute comes
 * in), so the tests do what that view's buttons and sheets do: they call the taxi home view model
 * of the home entry (the one the where-to screen shares) and open the taxi routes with the code's
 * own route builders; the rest goes through the screens with clicks and typing.
 */
class TaxiJobsTest : AppRun() {

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Signs up, starts the app and lets the phone report a fix in the Old Town (the stand-in's taxi zone). */
    private fun start(phone: String, name: String): ActivityScenario<SecondActivity> {
        signUp(phone, name)
        mark = backend.calls.size
        val scenario = launch()
        idleUntil { route == "homeRoute" }
        component.locationObserver.get().publishLocation(Location("gps").apply { latitude = 56.9476; longitude = 24.1070 }, true)
        return scenario
    }

    /** The taxi home's view model, as the home screen gets it for its homeRoute entry. */
    private fun taxiHome(scenario: ActivityScenario<SecondActivity>) = model(scenario, "homeRoute", TaxiHomeViewModel::class.java)

    /** The where-to screen's view model, as its route gets it. */
    private fun whereToModel(scenario: ActivityScenario<SecondActivity>) = model(scenario, "taxiWhereToGoRoute/{argumentPlaceholder}", TaxiWhereToGoViewModel::class.java)

    /** What the taxi home shows, collected as the home view collects it. */
    @Volatile private var state: TaxiHomeUiState? = null

    private fun watch(scenario: ActivityScenario<SecondActivity>, home: TaxiHomeViewModel) =
        scenario.onActivity { home.viewModelScope.launch { home.homeUiState.collect { state = it } } }

    /** The "where to" button, then the destination typed and picked on the where-to screen; back on the home the route is priced. */
    private fun whereTo(scenario: ActivityScenario<SecondActivity>, home: TaxiHomeViewModel, query: String, destination: String) {
        scenario.onActivity { home.handleHomeAction("WHERE_TO_BUTTON_CLICKED", home.viewModelScope) }
        idleUntil { route == "taxiWhereToGoRoute/{argumentPlaceholder}" }
        idleUntil { shows("Old Town") }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(query)
        idleUntil { shows("Riga") }
        compose.onNodeWithText(destination).performClick()
        idleUntil { route == "homeRoute" && home.mapController.taxiClassesResponse.value != null && !home.mapController.isLoading.value }
    }

    /**
     * The payment method the request sheet shows: the one the priced route handed to the home entry
     * (read from the priced route itself: the live home's sharing view takes the entry's result).
     */
    private fun paymentMethodId(home: TaxiHomeViewModel) = home.mapController.taxiClassesResponse.value!!.selectedPaymentMethod.paymentMethodId

    /** Where the backend's call log stood when the test's rider started. */
    private var mark = 0

    private fun calls(path: String) = backend.calls.drop(mark).filter { it.path == "/api/v1/$path" }

    /** The delete button on the scheduled-rides list's row that shows [text] (the button nearest to it). */
    private fun binOf(text: String): androidx.compose.ui.test.SemanticsNodeInteraction {
        val row = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text)))
        val index = buttons.fetchSemanticsNodes().withIndex().minBy { (_, node) -> kotlin.math.abs(node.boundsInRoot.center.y - row.center.y) }.index
        return buttons[index]
    }

    @Test
    fun whereToWithAStopPricesTheRoute() {
        start("20001601", "Tara").use { scenario ->
            val home = taxiHome(scenario)
            scenario.onActivity { home.handleHomeAction("WHERE_TO_BUTTON_CLICKED", home.viewModelScope) }
            idleUntil { route == "taxiWhereToGoRoute/{argumentPlaceholder}" }
            // The pick-up is the place at the rider's fix.
            idleUntil { shows("Old Town") }
            screenshot(scenario, "target/taxi-where-to.png")
            compose.onNodeWithText("taxi.add.stop").performClick()
            idleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
            // Two letters search nothing: the screen asks from three on.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Ce")
            pause(1000)
            assertTrue(calls("user/taxi/suggestions").isEmpty())
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("ntral")
            idleUntil { shows("Riga") }
            compose.onNodeWithText("Central Station").performClick()
            compose.onAllNodes(hasSetTextAction())[2].performTextInput("Air")
            idleUntil { shows("Airport") && shows("Riga") }
            compose.onNodeWithText("Airport").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals(listOf("Central", "Air"), calls("user/taxi/suggestions").map { it.params["search"]!!.single() })
            assertEquals(listOf("place-old-town", "place-central-station", "place-airport"), calls("user/taxi/classes").single().json!!["waypoints"])
            assertEquals(listOf("Old Town", "Central Station", "Airport"), home.mapController.places.value!!.map { it.title })
        }
    }

    @Test
    fun stopsStayBetweenTwoAndTheSettingsMaximum() {
        start("20001607", "Ola").use { scenario ->
            val home = taxiHome(scenario)
            scenario.onActivity { home.handleHomeAction("WHERE_TO_BUTTON_CLICKED", home.viewModelScope) }
            idleUntil { route == "taxiWhereToGoRoute/{argumentPlaceholder}" && shows("Old Town") }
            val fields = { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size }
            val addStop = hasText("taxi.add.stop") and hasClickAction()
            // The settings allow two stops between pick-up and destination.
            compose.onNode(addStop).performClick()
            idleUntil { fields() == 3 }
            compose.onNode(addStop).performClick()
            idleUntil { fields() == 4 }
            assertTrue(compose.onAllNodes(addStop).fetchSemanticsNodes().isEmpty())
            // The rows' remove buttons (the pick-up's is hidden): the pick-up stays, and so do two stops.
            val whereTo = whereToModel(scenario)
            scenario.onActivity { whereTo.onRemove(0) }
            assertEquals(listOf("Old Town", "", "", ""), whereTo.places.map { it.title })
            scenario.onActivity { whereTo.onRemove(1); whereTo.onRemove(1) }
            idleUntil { fields() == 2 && compose.onAllNodes(addStop).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { whereTo.onRemove(1) }
            assertEquals(2, whereTo.places.size)
        }
    }

    @Test
    fun taxiClassIsPricedAndRequested() {
        start("20001602", "Ivo").use { scenario ->
            val home = taxiHome(scenario)
            watch(scenario, home)
            whereTo(scenario, home, "Air", "Airport")
            idleUntil { state is TaxiHomeUiState.Confirmed }
            val priced = state as TaxiHomeUiState.Confirmed
            assertEquals(listOf("Standard", "Comfort"), priced.classes.map { it.title })
            assertEquals(1, priced.selectedClassId)
            // The sheet's class row, then its request button with the method the sheet shows.
            scenario.onActivity { home.onTaxiClassClick(2) }
            idleUntil { (state as? TaxiHomeUiState.Confirmed)?.selectedClassId == 2 }
            scenario.onActivity { home.onRequestRideClick(paymentMethodId(home)) }
            idleUntil { state is TaxiHomeUiState.Searching }
            val request = calls("user/taxi/request").single()
            assertEquals(listOf("class-2|place-old-town|place-airport"), request.params["token"])
            assertEquals(listOf("wallet"), request.params["payment_method_id"])
            assertEquals("RIDE_REQUESTED", backend.taxiRideStatus("+37120001602"))
            assertEquals((state as TaxiHomeUiState.Searching).driverCount, runBlocking { component.paymentsRepository.get().api.getRide(null, false) }.ride!!.id)
        }
    }

    @Test
    fun scheduledRideIsRequestedForTheChosenTime() {
        start("20001603", "Sia").use { scenario ->
            val home = taxiHome(scenario)
            watch(scenario, home)
            whereTo(scenario, home, "Central", "Central Station")
            scenario.onActivity { home.onTaxiClassClick(2) }
            // The sheet's calendar button.
            scenario.onActivity { home.onCalendarClick() }
            idleUntil { route == "taxiCalendarRoute/{argumentPlaceholder}" }
            idleUntil { shows("taxi.scheduled.ride.now") }
            // The date wheel moved on to the second day; the time wheel then shows.
            compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeUp(startY = bottom - 5f, endY = centerY, durationMillis = 400) }
            idleUntil { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().size == 2 }
            screenshot(scenario, "target/taxi-calendar.png")
            compose.onNodeWithText("taxi.scheduled.ride.choose.button").performClick()
            // The route is priced again for the chosen time; the request button waits for it.
            idleUntil { route == "homeRoute" && (state as? TaxiHomeUiState.Confirmed)?.let { it.selectedScheduleTitle != null && !it.isLoading } == true && calls("user/taxi/classes").size == 2 }
            val date = calls("user/taxi/classes").last().json!!["scheduled_date"] as String
            // The class chosen before stays chosen on the new prices.
            assertEquals(2, (state as TaxiHomeUiState.Confirmed).selectedClassId)
            assertTrue(date in (1..3).map { java.time.LocalDate.now().plusDays(it.toLong()).toString() })
            scenario.onActivity { home.onRequestRideClick(paymentMethodId(home)) }
            // A scheduled ride is confirmed with a dialog instead of a driver search.
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
            val request = calls("user/taxi/request").single()
            assertEquals(listOf(date), request.params["scheduled_date"])
            assertEquals(listOf("SCHEDULED_RIDE"), backend.taxiRideStatuses("+37120001603"))
            assertEquals(null, backend.taxiRideStatus("+37120001603"))
        }
    }

    @Test
    fun rideMovesThroughItsStatusesWithTheDriver() {
        start("20001604", "Ede").use { scenario ->
            val home = taxiHome(scenario)
            watch(scenario, home)
            whereTo(scenario, home, "Air", "Airport")
            scenario.onActivity { home.onRequestRideClick(paymentMethodId(home)) }
            idleUntil { state is TaxiHomeUiState.Searching }
            assertEquals("RIDE_ACCEPTED", backend.advanceTaxiRide("+37120001604"))
            idleUntil { (state as? TaxiHomeUiState.Active)?.status == RideStatus.RideAccepted }
            val ride = state as TaxiHomeUiState.Active
            assertEquals("Marta", ride.driver!!.name)
            // The ride sheet's driver row opens the driver's info.
            navigator.navigate(NavigationEvent.NavigateTo(route("taxiDriverInfoRoute/{argumentPlaceholder}", TaxiDriverInfoArgs(ride.rideId, ride.driver!!.name)), navOptions { launchSingleTop = true }, null))
            idleUntil { shows("Toyota Prius, KL-4821") }
            assertTrue(shows("Marta"))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { route == "homeRoute" }
            // The ride sheet's call button: the phone's dialer with the driver's number.
            navigator.navigate(NavigationEvent.StartActivity(DialIntentFactory(ride.driver!!.phoneNumber)))
            lateinit var dial: Intent
            idleUntil { (shadowOf(app).nextStartedActivity)?.also { dial = it } != null }
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+37120000481", dial.dataString)
            assertEquals("DRIVER_ARRIVED", backend.advanceTaxiRide("+37120001604"))
            idleUntil { (state as? TaxiHomeUiState.Active)?.status == RideStatus.DriverArrived }
            assertEquals("RIDE_STARTED", backend.advanceTaxiRide("+37120001604"))
            idleUntil { (state as? TaxiHomeUiState.Active)?.status == RideStatus.RideStarted }
            val before = backend.balanceOf("+37120001604")!!
            assertEquals("RIDE_ENDED", backend.advanceTaxiRide("+37120001604"))
            // A finished ride goes on to its rating and leaves the home for a new request.
            idleUntil { route == "rateRideRoute/{argumentPlaceholder}" }
            idleUntil { state is TaxiHomeUiState.RequestRide }
            assertTrue(backend.balanceOf("+37120001604")!! < before)
        }
    }

    @Test
    fun activeRideIsCancelledAfterAClose() {
        start("20001605", "Uno").use { scenario ->
            val home = taxiHome(scenario)
            watch(scenario, home)
            whereTo(scenario, home, "Air", "Airport")
            scenario.onActivity { home.onRequestRideClick(paymentMethodId(home)) }
            idleUntil { state is TaxiHomeUiState.Searching }
            val rideId = (state as TaxiHomeUiState.Searching).driverCount
            // The search sheet's cancel button.
            navigator.navigate(buildRoute(CancelTaxiRideArgs(rideId)))
            idleUntil { shows("taxi.cancel.ride.title") }
            screenshot(scenario, "target/taxi-cancel-ride.png")
            // "Close" keeps the ride.
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" }
            assertTrue(calls("user/taxi/ride").none { it.method == "DELETE" })
            assertEquals("RIDE_REQUESTED", backend.taxiRideStatus("+37120001605"))
            navigator.navigate(buildRoute(CancelTaxiRideArgs(rideId)))
            idleUntil { shows("taxi.cancel.ride.confirm.button") }
            compose.onNodeWithText("taxi.cancel.ride.confirm.button").performClick()
            idleUntil { route == "homeRoute" && state is TaxiHomeUiState.RequestRide }
            assertEquals(listOf(rideId.toString()), calls("user/taxi/ride").single { it.method == "DELETE" }.params["ride_id"])
            assertEquals(listOf("RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT"), backend.taxiRideStatuses("+37120001605"))
        }
    }

    @Test
    fun scheduledRidesListAndOneIsCancelled() {
        start("20001606", "Liv").use { scenario ->
            val home = taxiHome(scenario)
            watch(scenario, home)
            // Two rides booked for later through the app's own taxi requests (tomorrow 09:00 and 18:30).
            val day = java.time.LocalDate.now().plusDays(1).toString()
            val api = component.paymentsRepository.get().api
            runBlocking {
                api.requestRide("class-1|place-old-town|place-airport", day, "09:00", "wallet")
                api.requestRide("class-2|place-central-station|place-old-town", day, "18:30", "wallet")
            }
            // The home's scheduled-ride badge shows the stand-in's count and opens the list.
            idleUntil { home.rideCode.value == "2 scheduled rides" }
            scenario.onActivity { home.onElriRelClick() }
            idleUntil { shows("$day 09:00") && shows("$day 18:30") }
            screenshot(scenario, "target/taxi-scheduled-rides.png")
            binOf("$day 18:30").performClick()
            idleUntil { shows("taxi.scheduled.ride.cancel.dialog.title") }
            // Closing the dialog cancels nothing.
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "taxiElriRelRoute" }
            assertTrue(calls("user/taxi/scheduled/rides").none { it.method == "DELETE" })
            binOf("$day 18:30").performClick()
            idleUntil { shows("prompt_cancel") }
            compose.onNodeWithText("prompt_cancel").performClick()
            idleUntil { route == "taxiElriRelRoute" && !shows("$day 18:30") }
            assertTrue(shows("$day 09:00"))
            assertEquals(1, calls("user/taxi/scheduled/rides").count { it.method == "DELETE" })
            assertEquals(listOf("SCHEDULED_RIDE", "RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT"), backend.taxiRideStatuses("+37120001606"))
            idleUntil { home.rideCode.value == "1 scheduled ride" }
        }
    }
}
