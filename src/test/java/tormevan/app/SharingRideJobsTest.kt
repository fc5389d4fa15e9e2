package tormevan.app

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.DeviceCamera
import standin.ImageCaptureStandIn
import standin.PlayStoreReview
import standin.ReviewManagerFactoryStandIn
import standin.BarcodeScanningStandIn
import standin.ImageAnalysisStandIn
import standin.installBackCamera
import standin.startMlKit
import tormevan.app.data.map.Coordinates
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/**
 * A sharing ride (issue 14), each job reached from the start with a stored token. The tests do what
 * the home's vehicle card buttons do: they call the card's view model of the home entry
 * (VehicleCardViewModel) and follow the code's own routes; the rest goes through
 * the screens with clicks and typing. The camera and Play's in-app review are the stand-ins'
 * (DeviceCamera, PlayStoreReview).
 */
@Config(
    shadows = [ImageCaptureStandIn::class, ReviewManagerFactoryStandIn::class],
    instrumentedPackages = ["androidx.camera.core", "com.google.android.play.core.review"],
)
class SharingRideJobsTest : AppRun() {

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
        idleUntil { route == "homeRoute" }
        component.locationObserver.get().publishLocation(Location("gps").apply { latitude = 56.9497; longitude = 24.1050; time = System.currentTimeMillis() }, true)
        return scenario
    }

    private fun card(scenario: ActivityScenario<SecondActivity>) = model(scenario, "homeRoute", VehicleCardViewModel::class.java)

    /** The vehicle as the map hands it to the card. */
    private fun vehicle(id: Int, name: String) = Vehicle(id = id, name = name, coordinates = Coordinates(56.95, 24.10), modelId = if (id > 200) 2 else 1)

    /** The card's start button on [id]: the start-ride screen with its short tutorial and its unlock button. */
    private fun openStartRide(scenario: ActivityScenario<SecondActivity>, card: VehicleCardViewModel, id: Int, name: String) {
        scenario.onActivity { card.startRide(vehicle(id, name)) }
        idleUntil { route == "startRideRoute/{argumentPlaceholder}" && shows("unlock.button") }
    }

    /** The card's start button on [id], then the start-ride screen's unlock: back home with the ride. */
    private fun startRide(scenario: ActivityScenario<SecondActivity>, card: VehicleCardViewModel, id: Int, name: String) {
        openStartRide(scenario, card, id, name)
        compose.onNodeWithText("unlock.button").performClick()
        idleUntil { route == "homeRoute" }
    }

    @Test
    fun reserveCountsDownAndCancels() {
        start("20001401", "Rita", 0).use { scenario ->
            val card = card(scenario)
            // An empty wallet: the stand-in refuses and the card opens the wallet.
            scenario.onActivity { card.reserveVehicle(card.viewModelScope, 103, "Scooter A103", emptyList()) }
            idleUntil { route?.startsWith("walletRoute") == true }
            assertEquals(1, calls("user/vehicle/reserve").size)
            scenario.onActivity { navigator.navController.popBackStack("homeRoute", false) }
            idleUntil { route == "homeRoute" }
            assertNull(card.vehicleRepository.reservationState.value)

            backend.funds("+37120001401", 500)
            scenario.onActivity { card.reserveVehicle(card.viewModelScope, 103, "Scooter A103", emptyList()) }
            idleUntil { card.vehicleRepository.reservationState.value != null }
            val first = card.vehicleRepository.reservationState.value!!.remainingMillis()
            assertTrue(first in 890_000..900_000)
            pause(1500)
            assertTrue(card.vehicleRepository.reservationState.value!!.remainingMillis() < first)
            assertEquals(listOf("103"), calls("user/vehicle/reserve").last().params["scooter_id"])

            // The header's cancel: the dialog asks, "close" keeps the reservation.
            scenario.onActivity { card.onCancelReservationClick() }
            idleUntil { route == "cancelReservationRoute/{argumentPlaceholder}" && shows("alert.reserve.cancel.title") }
            screenshot(scenario, "target/sharing-cancel-reservation.png")
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" }
            assertTrue(calls("user/vehicle/reservation/cancel").isEmpty())
            scenario.onActivity { card.onCancelReservationClick() }
            idleUntil { shows("alert.reserve.cancel.submit") }
            compose.onNodeWithText("alert.reserve.cancel.submit").performClick()
            idleUntil { route == "homeRoute" }
            // Home hands the dialog's answer to the card, which cancels the reservation; where home
            // has not read it yet, the card is told as home's result observer does.
            pause(1500)
            if (calls("user/vehicle/reservation/cancel").isEmpty()) {
                assertNotNull(navigator.getBackStackEntry("homeRoute").get<Any>("CancelReservationNavigationResult"))
                scenario.onActivity { card.onReservationCancelled() }
            }
            idleUntil { calls("user/vehicle/reservation/cancel").isNotEmpty() && card.vehicleRepository.reservationState.value == null }
            assertNull(card.vehicleRepository.reservationState.value)
        }
    }

    @Test
    fun startRideUnlocksTheVehicle() {
        start("20001402", "Sven", 800).use { scenario ->
            val card = card(scenario)
            openStartRide(scenario, card, 101, "Scooter A101")
            // The short tutorial's steps, as the stand-in serves them for the start.
            idleUntil { shows("Step 2 of 2") }
            assertTrue(shows("Step 1 of 2") && shows("Scooter A101"))
            screenshot(scenario, "target/sharing-start-ride.png")
            compose.onNodeWithText("unlock.button").performClick()
            idleUntil { route == "homeRoute" }
            val sent = calls("user/ride/start").single()
            assertEquals(listOf("101"), sent.params["scooter_id"])
            // The start-ride screen hands the ride back to home.
            val result = navigator.getBackStackEntry("homeRoute").get<startride.StartRideResultSuccess>("StartRideNavigationResultSuccess")!!
            assertEquals(101, result.vehicle.id)
            assertEquals(2, result.maxRides)
            // The same vehicle again: the stand-in refuses, and the start-ride screen shows its message.
            startRideAgain(scenario, card, 101)
            idleUntil { calls("user/ride/start").size == 2 && route?.startsWith("apiErrorRoute") == true }
            idleUntil { shows("Scooter A101 is not available") }
            assertTrue(shows("Scooter A101 is not available"))
        }
    }

    /** The card's start on [id] and the unlock, without waiting for home. */
    private fun startRideAgain(scenario: ActivityScenario<SecondActivity>, card: VehicleCardViewModel, id: Int) {
        openStartRide(scenario, card, id, "Scooter A$id")
        compose.onNodeWithText("unlock.button").performClick()
    }

    @Test
    fun pauseAndResumeTheRide() {
        start("20001403", "Paula", 800).use { scenario ->
            val card = card(scenario)
            startRide(scenario, card, 104, "Scooter A104")
            scenario.onActivity { card.lockVehicle(104) }
            idleUntil { calls("user/ride/pause").isNotEmpty() && !card.isLockLoading.value }
            assertEquals(listOf("104"), calls("user/ride/pause").single().params["scooter_id"])
            assertEquals(true, navigator.getBackStackEntry("homeRoute").get<app.home.compose.VehiclePauseStateUpdatedResult>("VehiclePauseStateUpdatedResult")!!.paused)
            pause(1000)
            scenario.onActivity { card.unlockVehicle(104) }
            idleUntil { calls("user/ride/continue").isNotEmpty() && !card.isLockLoading.value }
            assertEquals(false, navigator.getBackStackEntry("homeRoute").get<app.home.compose.VehiclePauseStateUpdatedResult>("VehiclePauseStateUpdatedResult")!!.paused)
        }
    }

    @Test
    fun endRideAndRateIt() {
        start("20001404", "Edgars", 800).use { scenario ->
            val card = card(scenario)
            startRide(scenario, card, 102, "Scooter A102")
            // The card's end button: the stand-in asks no parking photos for a scooter, so the
            // end-ride screen opens with the end tutorial.
            scenario.onActivity { card.endRide(card.viewModelScope, 102) }
            idleUntil { route == "endRideRoute/{argumentPlaceholder}" && shows("end.ride.button") }
            assertTrue(shows("Scooter A102"))
            screenshot(scenario, "target/sharing-end-ride.png")
            compose.onNodeWithText("end.ride.button").performClick()
            idleUntil { route == "rateRideRoute/{argumentPlaceholder}" && shows("feedback.submit") }
            val ended = backend.endedRides.values.last()
            assertEquals(102, ended.vehicleId)
            assertTrue(calls("user/ride/location").single().params["scooter_id"] == listOf("102"))
            // The rate screen shows what the ride cost, as the stand-in charged it.
            assertTrue(shows(String.format(java.util.Locale.US, "%.2f EUR", ended.priceCents / 100.0)))
            assertEquals(800 - ended.priceCents, backend.balanceOf("+37120001404"))
            screenshot(scenario, "target/sharing-rate-ride.png")
            // Three stars and a comment.
            stars()[2].performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Smooth ride")
            compose.onNodeWithText("feedback.submit").performClick()
            idleUntil { calls("user/ride/rate").isNotEmpty() && route == "homeRoute" }
            assertEquals(3, ended.rating)
            assertEquals("Smooth ride", ended.comment)
        }
    }

    @Test
    fun endRideWithParkingPhotos() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val taken = DeviceCamera.pictures.size
        start("20001408", "Marta", 800).use { scenario ->
            val card = card(scenario)
            startRide(scenario, card, 203, "Bike B203")
            // The stand-in asks two parking photos to end a ride on this bike: the end-ride
            // screen's button opens the photo steps.
            scenario.onActivity { card.endRide(card.viewModelScope, 203) }
            idleUntil { route == "endRideRoute/{argumentPlaceholder}" && shows("end.ride.button") }
            compose.onNodeWithText("end.ride.button").performClick()
            idleUntil { route == "cydeZoRoute/{argumentPlaceholder}" && shows("Photo of the bike") }
            shutter()
            idleUntil { shows("park.proof.next") }
            compose.onNodeWithText("park.proof.next").performClick()
            idleUntil { shows("Photo of the lock") }
            shutter()
            idleUntil { shows("park.proof.submit") }
            screenshot(scenario, "target/sharing-parking-photos.png")
            compose.onNodeWithText("park.proof.submit").performClick()
            idleUntil { route == "rateRideRoute/{argumentPlaceholder}" && shows("feedback.submit") }
            // The camera took two pictures and the end-ride request carried both (one file name for all).
            assertEquals(taken + 2, DeviceCamera.pictures.size)
            val photos = calls("user/ride/end").single().params["park_proof_files"]!!
            assertEquals(listOf("park_proof_file.jpg", "park_proof_file.jpg"), photos)
            assertEquals(photos, backend.endedRides.values.last().photos)
            // Five stars: the store-rating dialog asks, and its yes opens Play's review.
            stars()[4].performClick()
            compose.onNodeWithText("feedback.submit").performClick()
            idleUntil { route == "rateRideGooglePlayRoute" && shows("alert.rate.submit") }
            val reviews = PlayStoreReview.launched.size
            compose.onNodeWithText("alert.rate.submit").performClick()
            idleUntil { PlayStoreReview.launched.size > reviews && route == "homeRoute" }
            assertEquals(reviews + 1, PlayStoreReview.launched.size)
            assertEquals(5, backend.endedRides.values.last().rating)
        }
    }

    /** The photo screen's shutter: its lowest clickable element. */
    private fun shutter() {
        val nodes = compose.onAllNodes(androidx.compose.ui.test.hasClickAction()).fetchSemanticsNodes()
        compose.onAllNodes(androidx.compose.ui.test.hasClickAction())[nodes.indices.maxBy { nodes[it].boundsInRoot.top }].performClick()
    }

    /** The rate screen's five stars (icon buttons without text), left to right. */
    private fun stars(): List<androidx.compose.ui.test.SemanticsNodeInteraction> {
        val all = compose.onAllNodes(androidx.compose.ui.test.hasClickAction() and !androidx.compose.ui.test.hasText("", substring = true) and !hasSetTextAction())
        val nodes = all.fetchSemanticsNodes()
        return nodes.indices.sortedBy { nodes[it].boundsInRoot.left }.filter { i -> nodes.count { it.boundsInRoot.top == nodes[i].boundsInRoot.top } == 5 }.map { all[it] }
    }

    @Test
    fun insufficientFundsBlocksTheResume() {
        start("20001405", "Ilze", 300).use { scenario ->
            val card = card(scenario)
            startRide(scenario, card, 201, "Bike B201")
            scenario.onActivity { card.lockVehicle(201) }
            idleUntil { calls("user/ride/pause").isNotEmpty() && !card.isLockLoading.value }
            // The wallet ran dry while the ride was paused: the stand-in refuses to continue.
            backend.funds("+37120001405", 0)
            scenario.onActivity { card.unlockVehicle(201) }
            idleUntil { route == "insufficientFundsRoute/{argumentPlaceholder}" && shows("ride.blocked.insufficient.funds") }
            assertTrue(shows("end.ride"))
            compose.onNodeWithText("wallet.add.balance").performClick()
            idleUntil { route == "walletRoute/{argumentPlaceholder}" }
            val args = java.net.URLDecoder.decode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!, "utf-8")
            assertTrue(args, args.contains("\"requiredAmount\":100"))
            // The dialog took itself off the stack; the ride stays paused.
            assertTrue(navigator.navController.currentBackStack.value.none { it.destination.route == "insufficientFundsRoute/{argumentPlaceholder}" })
        }
    }

    @Test
    fun groupRideHoldsTwoVehicles() {
        start("20001406", "Gints", 900).use { scenario ->
            val card = card(scenario)
            startRide(scenario, card, 105, "Scooter A105")
            // The card's "add a ride": a second vehicle joins the group.
            startRide(scenario, card, 106, "Scooter A106")
            // The group's rides, asked as the home asks them after a change.
            var asked: tormevan.app.data.vehicle.RideResponse? = null
            scenario.onActivity { card.viewModelScope.launch { asked = card.vehicleRepository.refreshRides() } }
            idleUntil { asked != null }
            val rides = asked!!
            assertEquals(listOf(105, 106), rides.vehicles.map { it.id })
            assertEquals(2, rides.maxRides)
            assertEquals(listOf(105, 106), card.vehicleRepository.rideStatus.value!!.vehicles.map { it.id })
            // A third one is more than the group allows: the start-ride screen shows the refusal.
            startRideAgain(scenario, card, 107)
            idleUntil { shows("At most 2 vehicles at once") }
            assertTrue(shows("At most 2 vehicles at once"))
        }
    }

    @Test
    fun typeTheVehicleCode() {
        start("20001407", "Kira", 500).use { scenario ->
            val home = model(scenario, "homeRoute", tormevan.app.ui.screens.home.sharing.SharingHomeViewModel::class.java)
            // The scan button opens the scanner; its keyboard button opens the sheet for typing the code.
            navigator.navigate(scancode.scanCodeRoute(tormevan.app.ui.screens.codescan.ScanCodeArgs(isFromScanButton = true)))
            idleUntil { route == "scanCodeRoute/{argumentPlaceholder}" }
            val scan = model(scenario, "scanCodeRoute/{argumentPlaceholder}", tormevan.app.ui.screens.codescan.ScanCodeViewModel::class.java)
            scenario.onActivity { scan.onKeyboardButtonClick() }
            idleUntil { route == "codeInputRoute/{argumentPlaceholder}" && shows("manual.qr.code.input.placeholder") }
            screenshot(scenario, "target/sharing-code-input.png")
            // A wrong code first: the sheet hands it home, whose lookup is refused with the backend's message.
            typeCode("Z999")
            idleUntil { shows("No vehicle with code Z999") }
            assertEquals(listOf("Z999"), calls("user/vehicle/status").last().params["scooter_code"])
            // Then the code on the scooter: home selects it.
            scenario.onActivity { navigator.navController.popBackStack("homeRoute", false) }
            navigator.navigate(scancode.scanCodeRoute(tormevan.app.ui.screens.codescan.ScanCodeArgs(isFromScanButton = true)))
            idleUntil { route == "scanCodeRoute/{argumentPlaceholder}" }
            val scanAgain = model(scenario, "scanCodeRoute/{argumentPlaceholder}", tormevan.app.ui.screens.codescan.ScanCodeViewModel::class.java)
            scenario.onActivity { scanAgain.onKeyboardButtonClick() }
            idleUntil { route == "codeInputRoute/{argumentPlaceholder}" && shows("manual.qr.code.input.placeholder") }
            typeCode("A105")
            idleUntil { home.pendingSelectedVehicleId.value == 105 }
            assertEquals(105, home.pendingSelectedVehicleId.value)
            assertEquals(listOf("A105"), calls("user/vehicle/status").last().params["scooter_code"])
        }
    }

    @Test
    @Config(shadows = [ImageAnalysisStandIn::class, BarcodeScanningStandIn::class], instrumentedPackages = ["androidx.camera.core", "com.google.mlkit.vision.barcode"])
    fun scanTheVehicleCode() {
        installBackCamera(app)
        startMlKit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        start("20001408", "Marta", 500).use { scenario ->
            val home = model(scenario, "homeRoute", tormevan.app.ui.screens.home.sharing.SharingHomeViewModel::class.java)
            // A QR code that is on no vehicle: the scanner hands it home, whose lookup is refused.
            scan(scenario, "Z999")
            idleUntil { shows("No vehicle with code Z999") }
            assertEquals(listOf("Z999"), calls("user/vehicle/status").last().params["scooter_code"])
            // Then the QR code on the scooter: home selects it.
            scenario.onActivity { navigator.navController.popBackStack("homeRoute", false) }
            scan(scenario, "A105")
            idleUntil { home.pendingSelectedVehicleId.value == 105 }
            assertEquals(105, home.pendingSelectedVehicleId.value)
            assertEquals(listOf("A105"), calls("user/vehicle/status").last().params["scooter_code"])
        }
    }

    /** The scan button's scanner, held over a printed QR code of [text] until it reads it: back home with the code. */
    private fun scan(scenario: ActivityScenario<SecondActivity>, text: String) {
        navigator.navigate(scancode.scanCodeRoute(tormevan.app.ui.screens.codescan.ScanCodeArgs(isFromScanButton = true)))
        idleUntil { route == "scanCodeRoute/{argumentPlaceholder}" && DeviceCamera.analyzing }
        assertTrue(shows("scan.code.title"))
        if (text == "Z999") screenshot(scenario, "target/sharing-scan-code.png")
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 480, 480)
        val card = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 480) for (y in 0 until 480) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE) }
        idleUntil { DeviceCamera.frame(card) == 0 && route != "scanCodeRoute/{argumentPlaceholder}" }
    }

    /** Types [text] into the code sheet and presses Done: back home with the code. */
    private fun typeCode(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasSetTextAction()).performImeAction()
        idleUntil { route != "codeInputRoute/{argumentPlaceholder}" }
    }
}
