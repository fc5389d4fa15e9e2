/*
 * Drives the wallet screens end to end under Robolectric and Compose tests. Each test signs a
 * rider up, seeds the backend, launches SecondActivity and opens the wallet through the navigator.
 * It then taps through top-ups, debt payment, auto top-up, adding and deleting a card, promo codes
 * and Google Pay. The helpers share the compose rule and the activity scenario: click and exists
 * find nodes by text, while pickStripeCard and answer take the activity the app started for a
 * result and feed a result back, so they must run only after the tap that starts it. Assertions
 * read what the backend recorded, not only the screen.
 */
package tormevan.app

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.navOptions
import app.deletecard.ui.DeleteCardShowLambda
import app.ui.navigation.NavigationEvent
import java.net.URLDecoder
import androidx.test.core.app.ActivityScenario
import com.stripe.android.model.PaymentMethod
import com.google.android.gms.wallet.PaymentsClient
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsActivityStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import scancode.ScanCodeResult
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.wallet.WalletArgs
import wallet.createWalletRoute

/**
 * Wallet and payments, reached from the start: the rider signs up, the app goes home,
 * and the wallet opens the way the side menu opens it (wallet.createWalletRoute through the
 * app's Navigator). Stripe's card chooser is Stripe's own activity, which Robolectric only
 * records: a test hands back the card the rider picked there, and Stripe's servers (in the
 * backend stand-in) confirm a card only when the test says so.
 */
@Config(qualifiers = "w360dp-h760dp")
class WalletJobsTest : AppRun() {

    /**
     * Waits for home before sending the event, and sends it inside onActivity so it runs on the
     * main thread. The second wait needs both the wallet route pattern and the manage-cards text,
     * so a test starts only once the wallet has been composed, not merely routed.
     */
    private fun openWallet(scenario: ActivityScenario<SecondActivity>, args: WalletArgs = WalletArgs("SHARING")) {
        idleUntil { route == "homeRoute" }
        scenario.onActivity { navigator.sendEvent(createWalletRoute(args)) }
        idleUntil { route == "walletRoute/{argumentPlaceholder}" && exists("wallet.manage.cards") }
    }

    /**
     * Counts matches with fetchSemanticsNodes instead of asserting, so zero matches gives false
     * rather than failing, which lets it serve as an idleUntil condition.
     */
    fun exists(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    /** Taps the control that shows [text] (the dialogs' buttons take taps without click semantics). */
    fun click(text: String, substring: Boolean = false) {
        // A node with both the text and a click action is preferred; onNode fails when more than
        // one node matches, so the fallback on text alone only works when the text is unique on
        // screen.
        val clickable = hasText(text, substring = substring) and hasClickAction()
        if (compose.onAllNodes(clickable).fetchSemanticsNodes().isNotEmpty()) compose.onNode(clickable).performClick()
        else compose.onNode(hasText(text, substring = substring)).performClick()
        // Lets recomposition and any navigation the tap triggers finish before the caller checks
        // anything.
        settle()
    }

    /** What the rider picks in Stripe's card chooser (null: backs out of it). */
    fun pickStripeCard(scenario: ActivityScenario<SecondActivity>, paymentMethodId: String?) {
        // The peek leaves the recorded start in place, so the wait can poll until the app has
        // launched something for a result without consuming it for the next step.
        idleUntil { scenario.let { s -> var started = false; s.onActivity { started = shadowOf(it).peekNextStartedActivityForResult() != null }; started } }
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            // The consumed start must be Stripe's card chooser; any other activity started first
            // fails the test here.
            assertEquals(PaymentMethodsActivity::class.java.name, started.intent.component!!.className)
            // A picked card becomes the chooser's result bundle with a Card-type PaymentMethod
            // carrying only the id; null builds no data, which becomes RESULT_CANCELED below, the
            // same as the rider backing out.
            val data = paymentMethodId?.let {
                Intent().putExtras(PaymentMethodsActivityStarter.Result(PaymentMethod.Builder().setId(it).setType(PaymentMethod.Type.Card).build(), false).toBundle())
            }
            shadowOf(activity).receiveResult(started.intent, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        }
        settle()
    }

    /**
     * Only POSTs to the Stripe charge path count, so other calls made during a flow never shift
     * last() or the size compared in the back-out test.
     */
    fun charges() = backend.calls.filter { it.method == "POST" && it.path == "/api/v1/user/stripe/charge" }

    @Test
    fun topUpTwiceWithTheCardPickedInStripe() {
        // The backend's records are then read under the number with a +371 prefix, e.g. 20001701
        // is queried as +37120001701.
        signUp("20001701", "Wanda")
        // The card is confirmed before the chooser returns it, because the charge goes through
        // with this id.
        backend.stripeConfirmsCard("pm_visa_4242", "Visa 4242")
        launch().use { scenario ->
            openWallet(scenario)
            compose.onNodeWithText("0.00 EUR").assertExists()

            // Opens the top-up, picks the 20.00 EUR amount, then taps the submit button whose
            // label carries the chosen amount.
            click("wallet.add.balance")
            click("20.00 EUR")
            click("wallet.add.balance: 20.00 EUR")
            pickStripeCard(scenario, "pm_visa_4242")
            idleUntil { exists("OK") }
            // Amounts are in cents: 20.00 EUR is sent as "2000" and booked as 2000; params hold
            // lists of values, hence first().
            assertEquals("2000", charges().last().params["amount"]?.first())
            assertEquals("pm_visa_4242", charges().last().params["payment_method_id"]?.first())
            assertEquals(2000L, backend.balanceOf("+37120001701"))
            click("OK")
            idleUntil { exists("20.00 EUR") }
            screenshot(scenario, "target/wallet.png")

            // A second top-up of 5.00 EUR adds 500 to the 2000 already booked, so the balance must
            // read 2500 and the screen 25.00 EUR.
            click("wallet.add.balance")
            click("5.00 EUR")
            click("wallet.add.balance: 5.00 EUR")
            pickStripeCard(scenario, "pm_visa_4242")
            idleUntil { exists("OK") }
            assertEquals(2500L, backend.balanceOf("+37120001701"))
            click("OK")
            idleUntil { exists("25.00 EUR") }
        }
    }

    @Test
    fun payTheDebtWithAConfirmedCard() {
        signUp("20001702", "Dora")
        // A debt of 350 cents is what the wallet shows as "Debt 3.50 EUR"; paying it charges
        // exactly "350" and brings the debt to 0.
        backend.owes("+37120001702", 350)
        backend.stripeConfirmsCard("pm_mc_5555", "Mastercard 5555")
        launch().use { scenario ->
            openWallet(scenario)
            compose.onNodeWithText("Debt 3.50 EUR").assertExists()
            click("wallet.pay.debt")
            pickStripeCard(scenario, "pm_mc_5555")
            idleUntil { exists("OK") }
            assertEquals("350", charges().last().params["amount"]?.first())
            assertEquals(0L, backend.debtOf("+37120001702"))
            click("OK")
            // The pay-debt control disappears once nothing is owed.
            idleUntil { !exists("wallet.pay.debt") }
            assertTrue(!exists("wallet.pay.debt"))
        }
    }

    @Test
    fun backingOutOfStripesChooserPaysNothing() {
        signUp("20001703", "Ivo")
        launch().use { scenario ->
            openWallet(scenario)
            // Counted before the top-up so the check after backing out compares counts rather than
            // relying on an empty call list.
            val before = charges().size
            click("wallet.add.balance")
            click("wallet.add.balance: 10.00 EUR")
            // No card is confirmed in this test; backing out cancels the chooser, leaving no new
            // charge call, no balance and the screen still at 0.00 EUR.
            pickStripeCard(scenario, null)
            settle()
            assertEquals(before, charges().size)
            assertEquals(0L, backend.balanceOf("+37120001703"))
            compose.onNodeWithText("0.00 EUR").assertExists()
        }
    }

    @Test
    fun autoTopUpTurnsOnAndOff() {
        signUp("20001704", "Aino")
        launch().use { scenario ->
            openWallet(scenario)
            compose.onNodeWithText("wallet.auto.topup.title").assertExists()
            // onNode with isToggleable needs exactly one toggleable node on the wallet screen; the
            // same tap turns auto top-up on and, after settling, off again.
            compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
            idleUntil { backend.autoTopUpOf("+37120001704") == true }
            assertEquals(true, backend.autoTopUpOf("+37120001704"))
            // The switch is saved by a PUT to the user record with is_auto_topup_enabled sent as
            // the string "true".
            assertEquals("true", backend.calls.last { it.method == "PUT" && it.path == "/api/v1/user" }.params["is_auto_topup_enabled"]?.first())
            settle()
            compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
            idleUntil { backend.autoTopUpOf("+37120001704") == false }
            assertEquals(false, backend.autoTopUpOf("+37120001704"))
        }
    }

    @Test
    fun addACardWhenTheWalletAsksForOne() {
        signUp("20001705", "Kai")
        backend.stripeConfirmsCard("pm_visa_1111", "Visa 1111")
        launch().use { scenario ->
            openWallet(scenario, WalletArgs("SHARING", isNeedAddCard = true))
            idleUntil { route == "garviTecRoute/{argumentPlaceholder}" && exists("alert.add.card.submit") }
            click("alert.add.card.submit")
            pickStripeCard(scenario, "pm_visa_1111")
            idleUntil { route == "fenbeTroRoute/{argumentPlaceholder}" && exists("alert.save.card.cost.submit") }
            click("alert.save.card.cost.submit")
            idleUntil { backend.savedCardOf("+37120001705") != null }
            assertEquals("pm_visa_1111", backend.savedCardOf("+37120001705"))
            // Saving the card costs a 50-cent charge (0.50 EUR) on the picked card.
            assertEquals("50", charges().last().params["amount"]?.first())
            idleUntil { route == "walletRoute/{argumentPlaceholder}" && exists("Visa 1111", substring = true) }
            compose.onNodeWithText("Visa 1111", substring = true).assertExists()
        }
    }

    @Test
    fun redeemAPromoCodeAfterAWrongOne() {
        signUp("20001706", "Liv")
        launch().use { scenario ->
            openWallet(scenario)
            click("wallet.open.promo")
            idleUntil { route == "addPromoCodeRoute" && exists("promo.submit") }

            // The promo screen must have exactly one text field for onNode(hasSetTextAction()) to
            // act on.
            compose.onNode(hasSetTextAction()).performTextInput("NOPE42")
            click("promo.submit")
            // A refused code lands on the API error route; its argument carries the message
            // URL-encoded, hence the decode before the substring check.
            idleUntil { route == API_ERROR_ROUTE }
            val refused = backend.calls.last { it.path == "/api/v1/user/promo" }
            assertEquals("NOPE42", refused.params["promo_code"]?.first())
            assertTrue(URLDecoder.decode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8").contains("Promo code is not valid"))
            assertEquals(0L, backend.balanceOf("+37120001706"))
            // Popping the error route returns to the promo screen with the first code still typed,
            // so the field is cleared before the second code.
            scenario.onActivity { navigator.navController.popBackStack() }
            idleUntil { route == "addPromoCodeRoute" }

            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("RIDE5")
            click("promo.submit")
            idleUntil { exists("5.00 EUR added") }
            compose.onNodeWithText("5.00 EUR added").assertExists()
            // RIDE5 books 500 cents, shown as "5.00 EUR added".
            assertEquals(500L, backend.balanceOf("+37120001706"))
            click("OK")
        }
    }

    @Test
    fun redeemAScannedPromoCode() {
        signUp("20001719", "Ilze")
        launch().use { scenario ->
            openWallet(scenario)
            click("wallet.open.promo")
            idleUntil { route == "addPromoCodeRoute" && exists("promo.submit") }
            // What the code scanner sends back when it reads a promo code (its camera is outside).
            val scanned = NavigationEvent.NavigationResultItem(ScanCodeResult("SCAN5", "QR_CODE", false), "ScanCodeNavigationResult")
            // Popping back up to the promo route with a scan result makes the screen submit the
            // scanned code itself, sending both the code and its type without any typing or tap.
            scenario.onActivity { navigator.sendEvent(NavigationEvent.PopBackStackUpTo("addPromoCodeRoute", result = scanned)) }
            idleUntil { exists("5.00 EUR added") }
            compose.onNodeWithText("5.00 EUR added").assertExists()
            val sent = backend.calls.last { it.path == "/api/v1/user/promo" }
            assertEquals("SCAN5", sent.params["promo_code"]?.first())
            assertEquals("QR_CODE", sent.params["type"]?.first())
            assertEquals(500L, backend.balanceOf("+37120001719"))
        }
    }

    @Test
    fun deleteTheSavedCard() {
        signUp("20001707", "Edda")
        backend.stripeConfirmsCard("pm_amex_0005", "Amex 0005")
        launch().use { scenario ->
            openWallet(scenario)
            // Topping up with the Amex card is what saves it for this rider, so there is a card to
            // delete.
            click("wallet.add.balance")
            click("wallet.add.balance: 10.00 EUR")
            pickStripeCard(scenario, "pm_amex_0005")
            idleUntil { exists("OK") }
            click("OK")
            assertEquals("pm_amex_0005", backend.savedCardOf("+37120001707"))
            // The profile's "delete card" row opens the dialog this way.
            scenario.onActivity { navigator.sendEvent(NavigationEvent.NavigateTo("deleteCardRoute", navOptions(DeleteCardShowLambda), null)) }
            idleUntil { route == "deleteCardRoute" && exists("alert.delete.card.submit") }
            click("alert.delete.card.submit")
            // Both conditions are awaited because the deletion call and the return to the wallet
            // route can finish in either order.
            idleUntil { backend.savedCardOf("+37120001707") == null && route == "walletRoute/{argumentPlaceholder}" }
            assertEquals(null, backend.savedCardOf("+37120001707"))
            assertTrue(backend.calls.any { it.method == "PUT" && it.path == "/api/v1/user/stripe/delete/card" })
            assertEquals("walletRoute/{argumentPlaceholder}", route)
        }
    }

    /** Takes the next activity the app started for a result, checks it is [activity], and hands back [data]. */
    private fun answer(scenario: ActivityScenario<SecondActivity>, activity: Class<*>, data: Intent) {
        // Same wait as in pickStripeCard: polls without consuming, then the next block consumes
        // the start and always answers RESULT_OK.
        idleUntil { var started = false; scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult() != null }; started }
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(activity.name, started.intent.component!!.className)
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, data)
        }
        settle()
    }

    @Test
    fun topUpWithGooglePay() {
        signUp("20001708", "Gus")
        backend.stripeConfirmsCard("pm_gpay_visa", "Visa 4000 (Google Pay)")
        // A test's own call: Google Pay is set up on this device (the Play services stand-in says not, by default).
        PaymentsClient.setReadyForTest(true)
        try {
            launch().use { scenario ->
                openWallet(scenario)
                click("wallet.add.balance")
                click("wallet.add.balance: 10.00 EUR")
                // Google Pay chosen in Stripe's chooser.
                answer(scenario, PaymentMethodsActivity::class.java, Intent().putExtras(PaymentMethodsActivityStarter.Result(null, true).toBundle()))
                // After the chooser reports Google Pay, the app starts Stripe's Google Pay
                // launcher activity, answered with a completed result for a card PaymentMethod
                // under the "extra_result" key; the charge then uses that method's id and books
                // 1000 cents for 10.00 EUR.
                val googlePay = PaymentMethod.Builder().setId("pm_gpay_visa").setType(PaymentMethod.Type.Card).build()
                answer(scenario, GooglePayPaymentMethodLauncherActivity::class.java, Intent().putExtra("extra_result", GooglePayPaymentMethodLauncher.Result.Completed(googlePay)))
                idleUntil { exists("OK") }
                assertEquals("pm_gpay_visa", charges().last().params["payment_method_id"]?.first())
                assertEquals(1000L, backend.balanceOf("+37120001708"))
            }
        } finally {
            PaymentsClient.setReadyForTest(false)
        }
    }

    companion object {
        /**
         * The route pattern as the navigator reports it, placeholder included, compared against
         * route in the promo test.
         */
        const val API_ERROR_ROUTE = "apiErrorRoute/{argumentPlaceholder}"
    }
}
