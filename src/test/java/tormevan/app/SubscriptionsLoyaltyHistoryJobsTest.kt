package tormevan.app

import androidx.compose.material.Text
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.ComposeNavigator
import app.ui.navigation.NavigationEvent
import app.ui.subscription.createRoute
import java.net.URLDecoder
import java.net.URLEncoder
import androidx.navigation.navOptions
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

/**
 * Subscriptions, loyalty and ride history (jobs H1 to H4, I1 and I2), reached from the start the
 * way the side menu does it (a NavigateTo through the app's Navigator), against the backend
 * stand-in, which keeps the wallet the passes are paid from, the passes, the levels and the rides.
 * A phone-sized screen, so each screen's bottom buttons are on it.
 */
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionsLoyaltyHistoryJobsTest : AppRun() {

    private fun startSignedIn(phone: String, name: String, walletCents: Long = 0) = run {
        signUp(phone, name)
        if (walletCents > 0) topUp(walletCents)
        launch().also { idleUntil { route == "homeRoute" }; settle() }
    }

    /** Money into the wallet as the payment page would book it (the stand-in books it at once). */
    private fun topUp(cents: Long) = runBlocking { component.geoRepository.get().requestPaymentUrl("stripe", cents, null) }

    private fun open(event: NavigationEvent.NavigateTo, expectedRoute: String) {
        navigator.sendEvent(event)
        idleUntil { route == expectedRoute }
        settle()
    }

    private fun openSubscriptions() = open(createRoute(SubscriptionArgs()), "subscriptionsRoute/{argumentPlaceholder}")

    /** The nodes with [text] that are on screen (a hidden sheet's are composed too, off screen). */
    private fun shown(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring = substring).let { all ->
        (0 until all.fetchSemanticsNodes().size).map { all[it] }.filter { it.isDisplayed() }
    }

    private fun shows(text: String, substring: Boolean = false): Boolean = shown(text, substring).isNotEmpty()

    private fun waitFor(text: String, substring: Boolean = false) {
        idleUntil { shows(text, substring) }
        assertTrue("shows $text", shows(text, substring))
    }

    private fun click(text: String, substring: Boolean = false, last: Boolean = false) {
        waitFor(text, substring)
        shown(text, substring).let { if (last) it.last() else it.first() }.performClick()
        settle()
    }

    private fun calls(method: String, path: String) = backend.calls.filter { it.method == method && it.path == "/api/v1/$path" }

    /**
     * The API error dialog's route belongs to the help area (issue 19); until it is in the graph
     * this test-side destination stands in for it and shows the dialog's title and message, which
     * the real dialog shows too.
     */
    private fun holdApiErrorRoute() = launchedScenario!!.onActivity {
        val nav = navigator.navController
        if (nav.graph.findNode("apiErrorRoute/{argumentPlaceholder}") == null) {
            val destination = ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)) { entry ->
                val json = URLDecoder.decode(entry.arguments?.getString("argumentPlaceholder") ?: "", "utf-8")
                fun field(name: String) = Regex("\"$name\":\"([^\"]*)\"").find(json)?.groupValues?.get(1)
                Text("${field("title")}\n${field("message")}")
            }
            destination.route = "apiErrorRoute/{argumentPlaceholder}"
            nav.graph.addDestination(destination)
        }
    }

    private var launchedScenario: androidx.test.core.app.ActivityScenario<tormevan.app.features.SecondActivity>? = null

    @Test
    fun browseAreasAndBuyPassFromWallet() {
        startSignedIn("20001801", "Ines", walletCents = 500).use { scenario ->
            launchedScenario = scenario
            holdApiErrorRoute()
            openSubscriptions()
            waitFor("Week pass")
            assertTrue(shows("Month pass") && shows("Riga"))
            assertTrue(calls("GET", "user/subscriptions").last().params.containsKey("fleet_id"))

            // Another area: its passes (the stand-in was asked for that area).
            click("Riga")
            click("Jurmala")
            waitFor("Day pass")
            assertEquals("2", calls("GET", "user/subscriptions").last().params["subaccount_id"]?.first())
            assertTrue(!shows("Week pass"))
            click("Jurmala")
            click("Riga")
            waitFor("Week pass")

            // Week pass costs 6.99 EUR; the wallet holds 5.00: the backend refuses and the app
            // opens the error dialog with its message, the balance stays.
            click("Week pass")
            click("subscription.purchase.button 6.99 EUR")
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
            waitFor("Not enough money", substring = true)
            assertEquals("2", calls("POST", "user/subscriptions/purchase").last().params["subscription_id"]?.first())
            assertEquals(500L, backend.balanceOf("+37120001801"))

            // Topped up, the same purchase goes through: the success dialog, then the pass held.
            topUp(500)
            navigator.sendEvent(NavigationEvent.NavigateUp)
            idleUntil { route == "subscriptionsRoute/{argumentPlaceholder}" }
            settle()
            click("subscription.purchase.button 6.99 EUR")
            waitFor("subscription.purchase.success")
            screenshot(scenario, "target/a18-purchase-success.png")
            assertEquals(301L, backend.balanceOf("+37120001801"))
            click("OK")
            waitFor("Minutes left today")
            assertTrue(shows("Week pass") && shows("subscription.cancel.button"))

            // Where and for what the pass is valid.
            click("subscription.valid.for")
            waitFor("vehicle_type_bike")
            click("Close")
            click("subscription.valid.in")
            waitFor("Riga")
            screenshot(scenario, "target/a18-pass.png")
        }
    }
}
