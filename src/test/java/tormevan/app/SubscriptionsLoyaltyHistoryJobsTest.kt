/*
 * Drives subscription passes, loyalty levels and ride history end to end. Each test signs a rider
 * up, may fund the wallet, launches to home and sends navigation events as the side menu would. It
 * then taps displayed texts and checks both the screens and the backend's recorded calls. The
 * helpers build on each other: open waits for the expected route and settles, waitFor and click
 * act only on displayed nodes through shown, and calls filters the backend log by method and
 * /api/v1/ path. Many tapped texts are translation keys, which the screens show as they stand.
 */
package tormevan.app

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import app.ui.navigation.NavigationEvent
import app.ui.subscription.createRoute
import java.net.URLEncoder
import androidx.navigation.navOptions
import androidx.paging.PagingSource
import app.data.history.RideHistoryPagingSource
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

/**
 * Subscriptions, loyalty and ride history, reached from the start the
 * way the side menu does it (a NavigateTo through the app's Navigator), against the backend
 * stand-in, which keeps the wallet the passes are paid from, the passes, the levels and the rides.
 * A phone-sized screen, so each screen's bottom buttons are on it.
 */
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionsLoyaltyHistoryJobsTest : AppRun() {

    /**
     * signUp comes first, so the top-up and the launch act for that rider. With walletCents 0 no
     * payment page is requested at all. The scenario is returned still open, so the caller closes
     * it through use.
     */
    private fun startSignedIn(phone: String, name: String, walletCents: Long = 0) = run {
        signUp(phone, name)
        if (walletCents > 0) topUp(walletCents)
        launch().also { idleUntil { route == "homeRoute" }; settle() }
    }

    /** Money into the wallet as the payment page would book it (the stand-in books it at once). */
    private fun topUp(cents: Long) = runBlocking { component.geoRepository.get().requestPaymentUrl("stripe", cents, null).also { backend.providerPaysPage(it.paymentPageUrl!!) } }

    /**
     * The event goes straight to the Navigator. The wait compares route patterns, where the
     * argument reads {argumentPlaceholder} and not its value. It then settles, so the next tap
     * meets a finished screen.
     */
    private fun open(event: NavigationEvent.NavigateTo, expectedRoute: String) {
        navigator.sendEvent(event)
        idleUntil { route == expectedRoute }
        settle()
    }

    /**
     * SubscriptionArgs() with its defaults gives the subscriptions screen's route through
     * createRoute.
     */
    private fun openSubscriptions() = open(createRoute(SubscriptionArgs()), "subscriptionsRoute/{argumentPlaceholder}")

    /** The nodes with [text] that are on screen (a hidden sheet's are composed too, off screen). */
    private fun shown(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring = substring).let { all ->
        (0 until all.fetchSemanticsNodes().size).map { all[it] }.filter { it.isDisplayed() }
    }

    /**
     * Only displayed nodes count, so a hidden sheet's composed texts never make this true.
     */
    private fun shows(text: String, substring: Boolean = false): Boolean = shown(text, substring).isNotEmpty()

    /**
     * The assertion names the text if the wait ends without it displayed.
     */
    private fun waitFor(text: String, substring: Boolean = false) {
        idleUntil { shows(text, substring) }
        assertTrue("shows $text", shows(text, substring))
    }

    /**
     * With several displayed matches, the first is tapped, or the last when last is set. waitFor
     * runs first, so first() and last() never meet an empty list.
     */
    private fun click(text: String, substring: Boolean = false, last: Boolean = false) {
        waitFor(text, substring)
        shown(text, substring).let { if (last) it.last() else it.first() }.performClick()
        settle()
    }

    /**
     * For example, calls("POST", "user/loyalty/join") keeps only entries whose path is exactly
     * /api/v1/user/loyalty/join. Their query and body are then read through params and json.
     */
    private fun calls(method: String, path: String) = backend.calls.filter { it.method == method && it.path == "/api/v1/$path" }

    /**
     * launchSingleTop keeps a second copy of the loyalty screen off the stack when it is already
     * on top.
     */
    private fun openLoyalty() = open(NavigationEvent.NavigateTo("loyaltyRoute", navOptions { launchSingleTop = true }, null), "loyaltyRoute")

    /** The side menu's ride history event for [flow]. */
    private fun openHistory(flow: String) {
        // The flow travels inside the route as the Moshi JSON of RideHistoryListArgs.
        val json = com.squareup.moshi.Moshi.Builder().build().adapter(RideHistoryListArgs::class.java).toJson(RideHistoryListArgs(flow))
        // The escaping runs twice. For example, a "+" in the JSON becomes "%2B", and URLEncoder
        // then turns its "%" into "%25", giving "%252B", so two rounds of decoding bring the
        // original text back.
        val route = "rideHistoryListRoute/" + URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
        open(NavigationEvent.NavigateTo(route, navOptions { launchSingleTop = true }, null), "rideHistoryListRoute/{argumentPlaceholder}")
    }

    /**
     * NavigateUp pops one screen. The test goes on only once the named route is current.
     */
    private fun back(to: String) {
        navigator.sendEvent(NavigationEvent.NavigateUp)
        idleUntil { route == to }
        settle()
    }

    /** A sharing ride on [vehicleId] through the app's VehicleService, as the ride screens run it. */
    private fun rideSharing(vehicleId: Int) = runBlocking {
        // The service comes from the component's rideTypesProvider. The start gets the vehicle id,
        // two coordinates, wallet payment and an empty list. The end gets a multipart form whose
        // only field is scooter_id.
        val service = component.rideTypesProvider.get()
        service.startRide(vehicleId, 24.1, 56.95, "wallet", emptyList())
        service.endRide(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("scooter_id", vehicleId.toString()).build())
    }

    /** A taxi ride Old Town - Airport requested through the app's TaxiApi, then ended by its driver. */
    private fun rideTaxi(phone: String) {
        // The token joins the taxi class and the two place ids with "|". The date and time are
        // empty, unlike the scheduled bookings in TaxiJobsTest.
        runBlocking { component.walletRepository.get().requestRide("class-1|place-old-town|place-airport", "", "", "wallet") }
        // The backend finishes the driver's side of the ride, keyed by the rider's full phone
        // number.
        backend.finishTaxiRide(phone)
    }

    @Test
    fun readSubscriptionFaq() {
        // The answer is looked for as a substring. It must be absent until its question is tapped.
        startSignedIn("20001802", "Faye").use { scenario ->
            openSubscriptions()
            click("subscription.faq")
            idleUntil { route == "subscriptionsFaqRoute" }
            waitFor("What is a pass?")
            assertTrue(!shows("Daily minutes in fleet", substring = true))
            click("What is a pass?")
            waitFor("Daily minutes in fleet", substring = true)
            // The FAQ is asked for per fleet, so the last FAQ request must carry fleet_id.
            assertTrue(calls("GET", "user/subscriptions/faq").last().params.containsKey("fleet_id"))
            // Tapped again, the answer closes.
            click("What is a pass?")
            idleUntil { !shows("Daily minutes in fleet", substring = true) }
            assertTrue(!shows("Daily minutes in fleet", substring = true))
        }
    }

    @Test
    fun cancelSubscription() {
        // The 2500 cents cover the Month pass at 19.99 EUR, which leaves 5.01 EUR.
        startSignedIn("20001803", "Cato", walletCents = 2500).use { scenario ->
            openSubscriptions()
            click("Month pass")
            click("subscription.purchase.button 19.99 EUR")
            // OK dismisses the purchase's success dialog, which leaves the held pass with its
            // cancel button.
            click("OK")
            click("subscription.cancel.button")
            idleUntil { route == "cancelSubscriptionRoute/{argumentPlaceholder}" }
            waitFor("alert.cancel.subscription.title")
            // Closed first: the pass stays.
            click("Close")
            idleUntil { route == "subscriptionsRoute/{argumentPlaceholder}" }
            // Close must not reach the backend, so no cancel request exists yet.
            assertTrue(calls("POST", "user/subscriptions/cancel").isEmpty())
            click("subscription.cancel.button")
            click("prompt_cancel")
            idleUntil { route == "subscriptionsRoute/{argumentPlaceholder}" }
            // Cancelled: the passes on sale again.
            waitFor("Week pass")
            // single() also fails if the Close path had sent a request. The one request sent names
            // subscription_id 1.
            assertEquals("1", calls("POST", "user/subscriptions/cancel").single().params["subscription_id"]?.first())
        }
    }

    @Test
    fun joinLoyaltyLevelAndFinishIt() {
        // The 2000 cents in the wallet pay for the two sharing rides further down.
        startSignedIn("20001804", "Lia", walletCents = 2000).use { scenario ->
            openLoyalty()
            waitFor("Bronze")
            assertTrue(shows("Join a level", substring = true))
            click("loyalty.level.join")
            waitFor("0 of 2 rides")
            // level_id is compared as the Double 1.0, the form in which the request body's number
            // is read back.
            assertEquals(1.0, calls("POST", "user/loyalty/join").single().json?.get("level_id"))
            screenshot(scenario, "target/loyalty.png")

            // Two rides later the level is finished: the dialog with the backend's message, once.
            rideSharing(101)
            rideSharing(102)
            // The rides happen outside the UI. Leaving and reopening the screen makes it load the
            // level again.
            back("homeRoute")
            openLoyalty()
            // The finished level's message arrives through the API error route, not on the loyalty
            // screen itself.
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
            waitFor("Bronze finished: 5% off next 5 rides", substring = true)
            back("loyaltyRoute")
            waitFor("2 of 2 rides")
            back("homeRoute")
            // Opened once more after the message was shown, the screen goes straight to
            // loyaltyRoute with no second error route, as the assertion below confirms.
            openLoyalty()
            waitFor("2 of 2 rides")
            assertEquals("loyaltyRoute", route)
        }
    }

    @Test
    fun rideHistoryPerMode() {
        // The 3000 cents fund two sharing rides and one taxi ride. Vehicles 101 and 201 show as
        // Scooter A101 and Bike B201.
        startSignedIn("20001805", "Noor", walletCents = 3000).use { scenario ->
            rideSharing(101)
            rideSharing(201)
            rideTaxi("+37120001805")
            openHistory("SHARING")
            waitFor("Bike B201", substring = true)
            assertTrue(shows("Scooter A101", substring = true) && !shows("Old Town - Airport"))
            // The list asks for page 0 and filters by flow. That is why the taxi ride is absent
            // from the SHARING list.
            assertEquals(listOf("0"), calls("GET", "user/history").last().params["page"])
            assertEquals(listOf("SHARING"), calls("GET", "user/history").last().params["flow"])
            screenshot(scenario, "target/history.png")
            back("homeRoute")
            openHistory("TAXI")
            waitFor("Old Town - Airport")
            assertTrue(!shows("Scooter A101", substring = true))
            back("homeRoute")
            // No rental rides: the empty state.
            openHistory("RENTAL")
            // RENTAL has no rides, so the placeholder's title key shows instead of any rows.
            waitFor("history.placeholder.title")
        }
    }

    @Test
    fun aHistoryPageThatFailsToLoadIsAnErrorResult() {
        // With no network the page's request throws; the list gets an error result, not a crash.
        val offline = java.io.IOException("offline")
        // This is a Refresh with no key, a load size of 10 and placeholders off. The lambda is the
        // page request, and it throws.
        val result = runBlocking { RideHistoryPagingSource { throw offline }.load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        // The same exception instance comes back inside LoadResult.Error. The cast fails the test
        // if load returned any other result.
        assertEquals(offline, (result as PagingSource.LoadResult.Error).throwable)
    }

    @Test
    fun rideDetailsAndInvoice() {
        // The 1000 cents pay for the single sharing ride on vehicle 102.
        startSignedIn("20001806", "Omar", walletCents = 1000).use { scenario ->
            rideSharing(102)
            openHistory("SHARING")
            click("Scooter A102", substring = true)
            idleUntil { route == "rideHistoryDetailsRoute/{argumentPlaceholder}" }
            waitFor("history.ride.id.title")
            assertTrue(shows("A102"))
            click("history.download.invoice.button")
            // The invoice download goes to a path outside /api/v1, /invoices/<id>. The id is the
            // path's last part.
            idleUntil { backend.calls.any { it.path.startsWith("/invoices/") } }
            val invoiceId = backend.calls.last { it.path.startsWith("/invoices/") }.path.removePrefix("/invoices/")
            // The invoice id equals the history_id sent for the ride's details, which ties the
            // download to this ride.
            assertEquals(invoiceId, calls("GET", "user/history/item").last().params["history_id"]?.first())
            var opened: android.content.Intent? = null
            // peekNextStartedActivity reads the activity's started intents without removing them.
            // It is polled inside onActivity until the viewer intent appears.
            idleUntil { scenario.onActivity { opened = org.robolectric.Shadows.shadowOf(it).peekNextStartedActivity() }; opened != null }
            assertEquals("application/pdf", opened!!.type)
            // The downloaded file is stored under filesDir/tmp and must begin with the PDF header
            // %PDF.
            val file = java.io.File(app.filesDir, "tmp/invoice_$invoiceId.pdf")
            assertTrue(file.readText().startsWith("%PDF"))
        }
    }

    @Test
    fun browseAreasAndBuyPassFromWallet() {
        // From 1000 cents, the Week pass at 6.99 EUR leaves 301 cents, as asserted after the
        // purchase.
        startSignedIn("20001801", "Ines", walletCents = 1000).use { scenario ->
            openSubscriptions()
            waitFor("Week pass")
            assertTrue(shows("Month pass") && shows("Riga"))
            assertTrue(calls("GET", "user/subscriptions").last().params.containsKey("fleet_id"))

            // Another area: its passes (the stand-in was asked for that area), then back.
            click("Riga")
            // Riga opens the area picker and Jurmala picks the other area, which is requested as
            // subaccount_id 2.
            click("Jurmala")
            waitFor("Day pass")
            assertEquals("2", calls("GET", "user/subscriptions").last().params["subaccount_id"]?.first())
            assertTrue(!shows("Week pass"))
            click("Jurmala")
            click("Riga")
            waitFor("Week pass")

            // The Week pass (6.99 EUR) from the 10.00 EUR wallet: the success dialog, the pass held.
            click("Week pass")
            click("subscription.purchase.button 6.99 EUR")
            waitFor("subscription.purchase.success")
            assertEquals("2", calls("POST", "user/subscriptions/purchase").single().params["subscription_id"]?.first())
            // 1000 - 699 = 301 cents, so exactly the pass's price left the wallet.
            assertEquals(301L, backend.balanceOf("+37120001801"))
            click("OK")
            waitFor("Minutes left today")
            assertTrue(shows("Week pass") && shows("subscription.cancel.button"))

            // Where and for what the pass is valid.
            click("subscription.valid.for")
            waitFor("vehicle_type_bike")
            // Close dismisses the valid-for sheet before the valid-in sheet is opened.
            click("Close")
            click("subscription.valid.in")
            waitFor("Riga")
            screenshot(scenario, "target/pass.png")
        }
    }

    @Test
    fun purchaseWithTooLittleBalanceOpensTheErrorDialog() {
        // The 500 cents are 1.99 EUR short of the 6.99 EUR Week pass, which is the amount the
        // backend's message names.
        startSignedIn("20001807", "Tove", walletCents = 500).use { scenario ->
            openSubscriptions()
            click("Week pass")
            click("subscription.purchase.button 6.99 EUR")
            // The backend refuses (OPEN_WALLET): its message in the error dialog, the balance kept.
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
            waitFor("Top up 1.99 EUR to buy the Week pass", substring = true)
            // The purchase was refused, so the balance stays at the 500 cents funded.
            assertEquals(500L, backend.balanceOf("+37120001807"))
        }
    }
}
