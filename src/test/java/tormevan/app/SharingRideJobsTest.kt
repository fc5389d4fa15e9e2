package tormevan.app

import android.location.Location
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.ComposeNavigator
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tormevan.app.data.map.Coordinates
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.startride.StartRideViewModel

/**
 * A sharing ride (issue 14), each job reached from the start with a stored token. The home screen's
 * vehicle card is not on this branch's graph yet (homeRoute is held empty until the home map's
 * HomeRoute joins it), so the tests do what the card's buttons do: they call the card's view model
 * of the home entry (VehicleCardViewModel) and follow the code's own routes; the rest goes through
 * the screens with clicks and typing. The start-ride screen can't compile yet (its tutorial content
 * is raw composer code over the kit's old button signature), so its route is held and its view
 * model driven as its unlock button would.
 */
class SharingRideJobsTest : AppRun() {

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeByFrame()
            Thread.sleep(10)
        }
    }

    private fun pause(millis: Long) {
        val end = System.currentTimeMillis() + millis
        until { System.currentTimeMillis() > end }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Where the backend's call log stood when the test's rider started. */
    private var mark = 0
    private fun calls(path: String) = backend.calls.drop(mark).filter { it.path == "/api/v1/$path" }

    /** Signs up with [cents] in the wallet, starts the app and lets the phone report a fix in the Old Town, near the vehicles. */
    private fun start(phone: String, name: String, cents: Long): ActivityScenario<SecondActivity> {
        signUp(phone, name)
        backend.funds("+371$phone", cents)
        mark = backend.calls.size
        val scenario = launch()
        until { route == "homeRoute" }
        component.locationObserver.get().publishLocation(Location("gps").apply { latitude = 56.9497; longitude = 24.1050; time = System.currentTimeMillis() }, true)
        return scenario
    }

    /** The view model [T] of the back stack entry [pattern], as its screen gets it. */
    private fun <T : ViewModel> model(scenario: ActivityScenario<SecondActivity>, pattern: String, type: Class<T>): T {
        lateinit var model: T
        scenario.onActivity { activity ->
            val entry = navigator.navController.getBackStackEntry(pattern)
            model = ViewModelProvider(entry.viewModelStore, HiltViewModelFactory(activity, entry), entry.defaultViewModelCreationExtras)[type]
        }
        return model
    }

    private fun card(scenario: ActivityScenario<SecondActivity>) = model(scenario, "homeRoute", VehicleCardViewModel::class.java)

    /** A screen this branch can't show yet: held with an empty destination so the navigation to it can be seen. */
    private fun hold(scenario: ActivityScenario<SecondActivity>, pattern: String) = scenario.onActivity {
        val nav = navigator.navController
        if (nav.graph.findNode(pattern) == null) {
            nav.graph.addDestination(ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)) { }.apply { route = pattern })
        }
    }

    /** The vehicle as the map hands it to the card. */
    private fun vehicle(id: Int, name: String) = Vehicle(id = id, name = name, coordinates = Coordinates(56.95, 24.10), modelId = if (id > 200) 2 else 1)

    /** The card's start button on [id], then the start-ride screen's unlock: back home with the ride. */
    private fun startRide(scenario: ActivityScenario<SecondActivity>, card: VehicleCardViewModel, id: Int, name: String) {
        hold(scenario, "startRideRoute/{argumentPlaceholder}")
        scenario.onActivity { card.startRide(vehicle(id, name)) }
        until { route == "startRideRoute/{argumentPlaceholder}" }
        val startRide = model(scenario, "startRideRoute/{argumentPlaceholder}", StartRideViewModel::class.java)
        assertEquals(id, startRide.args.vehicleId)
        scenario.onActivity { startRide.onStartRideClick() }
        until { route == "homeRoute" }
    }

    @Test
    fun reserveCountsDownAndCancels() {
        start("20001401", "Rita", 0).use { scenario ->
            val card = card(scenario)
            // An empty wallet: the stand-in refuses and the card opens the wallet.
            scenario.onActivity { card.reserveVehicle(card.viewModelScope, 102, "Scooter A102", emptyList()) }
            until { route?.startsWith("walletRoute") == true }
            assertEquals(1, calls("user/vehicle/reserve").size)
            scenario.onActivity { navigator.navController.popBackStack("homeRoute", false) }
            until { route == "homeRoute" }
            assertNull(card.vehicleRepository.reservationState.value)

            backend.funds("+37120001401", 500)
            scenario.onActivity { card.reserveVehicle(card.viewModelScope, 102, "Scooter A102", emptyList()) }
            until { card.vehicleRepository.reservationState.value != null }
            val first = card.vehicleRepository.reservationState.value!!.remainingMillis()
            assertTrue(first in 890_000..900_000)
            pause(1500)
            assertTrue(card.vehicleRepository.reservationState.value!!.remainingMillis() < first)
            assertEquals(listOf("102"), calls("user/vehicle/reserve").last().params["scooter_id"])

            // The header's cancel: the dialog asks, "close" keeps the reservation.
            scenario.onActivity { card.onCancelReservationClick() }
            until { route == "cancelReservationRoute/{argumentPlaceholder}" && shows("alert.reserve.cancel.title") }
            screenshot(scenario, "target/sharing-cancel-reservation.png")
            compose.onNodeWithText("Close").performClick()
            until { route == "homeRoute" }
            assertTrue(calls("user/vehicle/reservation/cancel").isEmpty())
            scenario.onActivity { card.onCancelReservationClick() }
            until { shows("alert.reserve.cancel.submit") }
            compose.onNodeWithText("alert.reserve.cancel.submit").performClick()
            until { route == "homeRoute" }
            // Home hands the dialog's answer to the card (what HomeRoute's result observer does).
            assertNotNull(navigator.getBackStackEntry("homeRoute").get<Any>("CancelReservationNavigationResult"))
            scenario.onActivity { card.onReservationCancelled() }
            until { calls("user/vehicle/reservation/cancel").isNotEmpty() && card.vehicleRepository.reservationState.value == null }
            assertNull(card.vehicleRepository.reservationState.value)
        }
    }
}
