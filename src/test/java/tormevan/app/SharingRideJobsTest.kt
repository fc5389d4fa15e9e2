package tormevan.app

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ActivityScenario
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.endride.EndRideArgs
import org.junit.Assert.assertEquals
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
import androidx.compose.ui.semantics.SemanticsProperties
import standin.StandInLocation
import standin.StandInMaps

/**
 * A sharing ride, each job reached from the start with a stored token, through what the
 * rider taps: a vehicle's marker on the home map (StandInMaps), the card's buttons (start, reserve
 * or cancel, add-ons), the ride card's pause and end, the group row's "start new", and the screens
 * these open. The camera and Play's in-app review are the stand-ins' (DeviceCamera, PlayStoreReview).
 */
@Config(
    shadows = [ImageCaptureStandIn::class, ReviewManagerFactoryStandIn::class],
    instrumentedPackages = ["androidx.camera.core", "com.google.android.play.core.review"],
)
class SharingRideJobsTest : AppRun() {

    private fun shows(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** The home header's reservation countdown, as it reads. */
    private fun header() = compose.onNodeWithText("header.reservation.title", substring = true).fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()

    /** Where the backend's call log stood when the test's rider started. */
    private var mark = 0
    private fun calls(path: String) = backend.calls.drop(mark).filter { it.path == "/api/v1/$path" }

    /**
     * Signs up with [cents] in the wallet and starts the app with the phone in Jurmala, by the
     * scooters A103-A107 and bike B203 (Riga's vehicles are left to the home map's tests), or in
     * Riga's Old Town with [inRiga].
     */
    private fun start(phone: String, name: String, cents: Long, inRiga: Boolean = false): ActivityScenario<SecondActivity> {
        signUp(phone, name)
        backend.funds("+371$phone", cents)
        if (!inRiga) StandInLocation.moveTo(56.9684, 23.7714)
        mark = backend.calls.size
        val scenario = launch()
        idleUntil { route == "homeRoute" }
        return scenario
    }

    /** Taps [nr]'s marker on the home map: its card shows with its start button. */
    private fun tapVehicle(nr: String, name: String) {
        tapVehicle(nr)
        idleUntil { shows(name) }
    }

    /** The vehicle's card, its start button: the start-ride screen with its short tutorial and unlock. */
    private fun openStartRide(nr: String, name: String) {
        tapVehicle(nr, name)
        compose.onNodeWithText("start.ride").performClick()
        idleUntil { route == "startRideRoute/{argumentPlaceholder}" && shows("unlock.button") }
    }

    /** The card's start, then the start-ride screen's unlock: back home with the ride card. */
    private fun startRide(nr: String, name: String) {
        openStartRide(nr, name)
        compose.onNodeWithText("unlock.button").performClick()
        idleUntil { route == "homeRoute" && shows("end.ride") }
    }

    @Test
    fun reserveCountsDownAndCancels() {
        start("20001401", "Rita", 0).use { scenario ->
            // An empty wallet: the stand-in refuses the bike's reservation and the card opens the wallet.
            tapVehicle("B203", "Bike B203")
            reserveOrCancel()
            idleUntil { route?.startsWith("walletRoute") == true && shows("wallet.title") }
            assertEquals(1, calls("user/vehicle/reserve").size)
            settle()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { route == "homeRoute" && shows("start.ride") }

            backend.funds("+37120001401", 500)
            reserveOrCancel()
            idleUntil { shows("header.reservation.title", substring = true) }
            assertEquals(listOf("203"), calls("user/vehicle/reserve").last().params["scooter_id"])
            val first = header()
            pause(1500)
            assertTrue(header() < first)

            // The card's round button now cancels: the dialog asks, "Close" keeps the reservation.
            reserveOrCancel()
            idleUntil { route == "cancelReservationRoute/{argumentPlaceholder}" && shows("alert.reserve.cancel.title") }
            screenshot(scenario, "target/sharing-cancel-reservation.png")
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" }
            assertTrue(calls("user/vehicle/reservation/cancel").isEmpty())
            reserveOrCancel()
            idleUntil { shows("alert.reserve.cancel.submit") }
            compose.onNodeWithText("alert.reserve.cancel.submit").performClick()
            idleUntil { calls("user/vehicle/reservation/cancel").isNotEmpty() && !shows("header.reservation.title", substring = true) }
            assertEquals(1, calls("user/vehicle/reservation/cancel").size)
            assertTrue(!shows("header.reservation.title", substring = true))
        }
    }

    /** [screen] opened at [target], a vehicle whose tutorial the backend refuses: it shows the placeholder and [button]; then back home. */
    private fun offersWithoutTutorial(screen: String, target: String, button: String) {
        navigator.navigate(NavigationEvent.NavigateTo(target, null))
        idleUntil { route == screen && shows(button) && shows("tutorial.placeholder.text") }
        assertTrue(shows(button) && shows("tutorial.placeholder.text"))
        navigator.navigate(NavigationEvent.NavigateUp)
        idleUntil { route == "homeRoute" }
    }

    @Test
    fun startRideWithTheCardsAddonUnlocksTheVehicle() {
        start("20001402", "Sven", 800).use { scenario ->
            // A vehicle gone from the fleet, whose short tutorial the backend refuses: the start-ride
            // screen still leaves its loader for the placeholder and the unlock button.
            offersWithoutTutorial("startRideRoute/{argumentPlaceholder}", route("startRideRoute/{argumentPlaceholder}", StartRideArgs("SHARING", 999, "Scooter A999", null)), "unlock.button")
            // The helmet add-on, switched on in its sheet, goes with the start.
            tapVehicle("A103", "Scooter A103")
            compose.onNodeWithText("addon.off.state").performClick()
            idleUntil { route == "addonInfoRoute/{argumentPlaceholder}" && shows("A helmet in the box") }
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithContentDescription("close").performClick()
            idleUntil { route == "homeRoute" && shows("addon.on.state") }
            compose.onNodeWithText("start.ride").performClick()
            idleUntil { route == "startRideRoute/{argumentPlaceholder}" && shows("unlock.button") }
            // The short tutorial's steps, as the stand-in serves them for the start.
            idleUntil { shows("Step 2 of 2") }
            assertTrue(shows("Step 1 of 2") && shows("Scooter A103"))
            screenshot(scenario, "target/sharing-start-ride.png")
            compose.onNodeWithText("unlock.button").performClick()
            idleUntil { route == "homeRoute" && shows("end.ride") }
            val sent = calls("user/ride/start").single()
            assertEquals(listOf("103"), sent.params["scooter_id"])
            assertEquals(listOf("5"), sent.params["transferred_addon_subscriptions_ids[]"])
            assertEquals(listOf("wallet"), sent.params["payment_method_id"])
        }
    }

    @Test
    fun pauseAndResumeTheRide() {
        start("20001403", "Paula", 800).use {
            startRide("A104", "Scooter A104")
            compose.onNodeWithText("Pause").performClick()
            idleUntil { calls("user/ride/pause").isNotEmpty() && shows("Continue") }
            // The backend's pause info shows under the buttons while paused.
            assertTrue(shows("Paused rides cost 0.05 EUR/min"))
            assertEquals(listOf("104"), calls("user/ride/pause").single().params["scooter_id"])
            compose.onNodeWithText("Continue").performClick()
            idleUntil { calls("user/ride/continue").isNotEmpty() && shows("Pause") }
            assertEquals(listOf("104"), calls("user/ride/continue").single().params["scooter_id"])
        }
    }

    @Test
    fun endRideAndRateIt() {
        start("20001404", "Edgars", 800, inRiga = true).use { scenario ->
            // The end-ride screen of a vehicle whose end tutorial the backend refuses still offers the end.
            offersWithoutTutorial("endRideRoute/{argumentPlaceholder}", route("endRideRoute/{argumentPlaceholder}", EndRideArgs("SHARING", 999, "Scooter A999", emptyList())), "end.ride.button")
            startRide("A102", "Scooter A102")
            // The ride card's end: the stand-in asks no parking photos for a scooter, so the
            // end-ride screen opens with the end tutorial.
            compose.onNodeWithText("end.ride").performClick()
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
            startRide("B203", "Bike B203")
            // The stand-in asks two parking photos to end a ride on this bike: the end-ride
            // screen's button opens the photo steps.
            compose.onNodeWithText("end.ride").performClick()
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
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        compose.onAllNodes(hasClickAction())[nodes.indices.maxBy { nodes[it].boundsInRoot.top }].performClick()
    }

    /** The rate screen's five stars (icon buttons without text), left to right. */
    private fun stars(): List<androidx.compose.ui.test.SemanticsNodeInteraction> {
        val all = compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasSetTextAction())
        val nodes = all.fetchSemanticsNodes()
        return nodes.indices.sortedBy { nodes[it].boundsInRoot.left }.filter { i -> nodes.count { it.boundsInRoot.top == nodes[i].boundsInRoot.top } == 5 }.map { all[it] }
    }

    /** A ride on [nr], paused; the wallet runs dry, and "Continue" opens the insufficient-funds dialog. */
    private fun insufficientFundsDialog(phone: String, nr: String, name: String) {
        startRide(nr, name)
        compose.onNodeWithText("Pause").performClick()
        idleUntil { calls("user/ride/pause").isNotEmpty() && shows("Continue") }
        // The wallet ran dry while the ride was paused: the stand-in refuses to continue.
        backend.funds("+371$phone", 0)
        compose.onNodeWithText("Continue").performClick()
        idleUntil { route == "insufficientFundsRoute/{argumentPlaceholder}" && shows("ride.blocked.insufficient.funds") }
    }

    @Test
    fun insufficientFundsBlocksTheResume() {
        start("20001405", "Ilze", 300).use {
            insufficientFundsDialog("20001405", "A107", "Scooter A107")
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
    fun insufficientFundsDialogEndsTheRide() {
        start("20001409", "Ivars", 300, inRiga = true).use {
            insufficientFundsDialog("20001409", "A101", "Scooter A101")
            // The dialog's "end.ride" ends the ride as the card's end button does: one end check,
            // then the end-ride screen, then rating.
            val checks = calls("user/vehicle/status").size
            compose.onAllNodesWithText("end.ride").onLast().performClick()
            idleUntil { route == "endRideRoute/{argumentPlaceholder}" && shows("end.ride.button") }
            pause(500)
            assertEquals(listOf(listOf("101")), calls("user/vehicle/status").drop(checks).map { it.params["scooter_id"] })
            assertTrue(shows("Scooter A101"))
            compose.onNodeWithText("end.ride.button").performClick()
            idleUntil { route == "rateRideRoute/{argumentPlaceholder}" && shows("feedback.submit") }
            assertEquals(101, backend.endedRides.values.last().vehicleId)
        }
    }

    @Test
    fun groupRideHoldsTwoVehicles() {
        start("20001406", "Gints", 900).use {
            startRide("A105", "Scooter A105")
            // The group row's "start new": a second vehicle, picked on the map, joins the group.
            compose.onNodeWithText("group.ride.start.new.button").performClick()
            idleUntil { shows("group.ride.info.title") }
            startRide("A106", "Scooter A106")
            // Home asks the group's rides; both chips show, and the group is full, so no "start new".
            idleUntil { calls("user/rides").isNotEmpty() && shows("A105") && shows("A106") }
            assertEquals(listOf(listOf("105"), listOf("106")), calls("user/ride/start").map { it.params["scooter_id"] })
            assertTrue(!shows("group.ride.start.new.button"))
        }
    }

    @Test
    @Config(shadows = [ImageAnalysisStandIn::class, BarcodeScanningStandIn::class], instrumentedPackages = ["androidx.camera.core", "com.google.mlkit.vision.barcode"])
    fun scanOrTypeTheVehicleCode() {
        installBackCamera(app)
        startMlKit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        start("20001407", "Kira", 500).use { scenario ->
            // The home's scan button; a QR code that is on no vehicle: the scanner hands it home,
            // whose lookup is refused with the backend's message.
            scan(scenario, "Z999")
            idleUntil { shows("No vehicle with code Z999") }
            assertEquals(listOf("Z999"), calls("user/vehicle/status").last().params["scooter_code"])
            compose.onNodeWithText("OK").performClick()
            idleUntil { route == "homeRoute" && shows("qr.scan.text") }
            // The scanner's keyboard button opens the sheet for typing; the code on the scooter:
            // home selects it and shows its card.
            compose.onNodeWithText("qr.scan.text").performClick()
            idleUntil { route == "scanCodeRoute/{argumentPlaceholder}" && DeviceCamera.analyzing }
            // The keyboard button: the rightmost of the round buttons under the frame (flash, keyboard).
            val keyboard = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.width < 100 }.maxBy { it.boundsInRoot.right }
            compose.onAllNodes(isRoot())[0].performTouchInput { click(keyboard.boundsInRoot.center) }
            idleUntil { route == "codeInputRoute/{argumentPlaceholder}" && shows("manual.qr.code.input.placeholder") }
            screenshot(scenario, "target/sharing-code-input.png")
            compose.onNode(hasSetTextAction()).performTextInput("A105")
            compose.onNode(hasSetTextAction()).performImeAction()
            idleUntil { route == "homeRoute" && shows("Scooter A105") }
            assertEquals(listOf("A105"), calls("user/vehicle/status").last().params["scooter_code"])
            assertTrue(shows("start.ride"))
        }
    }

    /** The home's scan button, the scanner held over a printed QR code of [text] until it reads it: back home with the code. */
    private fun scan(scenario: ActivityScenario<SecondActivity>, text: String) {
        idleUntil { shows("qr.scan.text") }
        compose.onNodeWithText("qr.scan.text").performClick()
        idleUntil { route == "scanCodeRoute/{argumentPlaceholder}" && DeviceCamera.analyzing }
        assertTrue(shows("scan.code.title"))
        screenshot(scenario, "target/sharing-scan-code.png")
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 480, 480)
        val card = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 480) for (y in 0 until 480) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE) }
        idleUntil { DeviceCamera.frame(card) == 0 && route != "scanCodeRoute/{argumentPlaceholder}" }
    }
}
