package tormevan.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.stripe.android.model.parsers.PaymentIntentJsonParser
import com.stripe.android.payments.paymentlauncher.InternalPaymentResult
import org.json.JSONObject
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsActivityStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.wallet.WalletArgs
import wallet.createWalletRoute

/**
 * The rest of the wallet and payments jobs, reached from the start: the rider signs up,
 * the app goes home and the wallet opens the way the side menu opens it; from there the payment
 * methods (add, choose and remove a card, the payment success dialog), Bancontact and iDEAL and a
 * provider's hosted payment page (with its error dialog), the corporate accounts; inviting friends opens the
 * way the side menu's share button opens it. Stripe's activities are Stripe's own, which
 * Robolectric only records: a test hands back what the rider did there, and Stripe's servers and
 * the provider's page (in the backend stand-in) confirm a card or a payment only when the test
 * says so.
 */
@Config(qualifiers = "w360dp-h760dp")
class WalletPaymentsJobsTest : AppRun() {

    private fun openWallet(scenario: ActivityScenario<SecondActivity>, args: WalletArgs = WalletArgs("SHARING")) {
        idleUntil { route == "homeRoute" }
        scenario.onActivity { navigator.sendEvent(createWalletRoute(args)) }
        idleUntil { route == WALLET && exists("wallet.manage.cards") }
    }

    private fun exists(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    /** Taps the control that shows [text] (the dialogs' buttons take taps without click semantics). */
    private fun click(text: String, substring: Boolean = false) {
        val clickable = hasText(text, substring = substring) and hasClickAction()
        if (compose.onAllNodes(clickable).fetchSemanticsNodes().isNotEmpty()) compose.onNode(clickable).performClick()
        else compose.onNode(hasText(text, substring = substring)).performClick()
        settle()
    }

    /** Takes the next activity the app started for a result, checks it is [activity], and hands back [data] (null: the rider backed out). */
    private fun answer(scenario: ActivityScenario<SecondActivity>, activity: Class<*>, data: Intent?) {
        idleUntil { var started = false; scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult() != null }; started }
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(activity.name, started.intent.component!!.className)
            shadowOf(it).receiveResult(started.intent, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        }
        settle()
    }

    /** The card the rider picks in Stripe's card chooser. */
    private fun pickStripeCard(scenario: ActivityScenario<SecondActivity>, paymentMethodId: String) = answer(
        scenario, PaymentMethodsActivity::class.java,
        Intent().putExtras(PaymentMethodsActivityStarter.Result(PaymentMethod.Builder().setId(paymentMethodId).setType(PaymentMethod.Type.Card).build(), false).toBundle()),
    )

    private fun calls(path: String) = backend.calls.filter { it.method == "POST" && it.path == "/api/v1/$path" }

    @Test
    fun paymentMethodsAddChooseAndRemoveACard() {
        signUp("20001711", "Petra")
        backend.stripeConfirmsCard("pm_visa_4242", "Visa 4242")
        launch().use { scenario ->
            openWallet(scenario)
            click("wallet.manage.cards")
            idleUntil { route == PAYMENT_METHODS && exists("Add card") }
            assertTrue(exists("Wallet 0.00 EUR"))

            // A card Stripe did not confirm: the saving charge is refused and nothing is saved.
            click("Add card")
            pickStripeCard(scenario, "pm_fake_0000")
            idleUntil { route == "fenbeTroRoute/{argumentPlaceholder}" && exists("alert.save.card.cost.submit") }
            click("alert.save.card.cost.submit")
            idleUntil { route == API_ERROR }
            assertEquals("pm_fake_0000", calls("user/stripe/charge").last().params["payment_method_id"]?.first())
            assertEquals(null, backend.savedCardOf("+37120001711"))
            scenario.onActivity { navigator.navController.popBackStack() }
            idleUntil { route == PAYMENT_METHODS && exists("Add card") }

            click("Add card")
            pickStripeCard(scenario, "pm_visa_4242")
            idleUntil { route == "fenbeTroRoute/{argumentPlaceholder}" && exists("alert.save.card.cost.submit") }
            click("alert.save.card.cost.submit")
            idleUntil { route == "paymentSuccessRoute/{argumentPlaceholder}" && exists("0.50 EUR added") }
            assertEquals("50", calls("user/stripe/charge").last().params["amount"]?.first())
            assertEquals("pm_visa_4242", backend.savedCardOf("+37120001711"))
            click("OK")
            idleUntil { route == PAYMENT_METHODS && exists("Visa 4242") }
            screenshot(scenario, "target/payment-methods.png")

            // The card becomes the default.
            click("Visa 4242")
            idleUntil { calls("user/payment/methods/default").isNotEmpty() }
            settle()
            assertEquals("pm_visa_4242", calls("user/payment/methods/default").last().json?.get("payment_method_id"))

            // Swiped away: removed at the backend, gone from the list.
            compose.onNodeWithText("Visa 4242").performTouchInput { swipeLeft() }
            idleUntil { backend.savedCardOf("+37120001711") == null && !exists("Visa 4242") }
            assertEquals("pm_visa_4242", calls("user/payment/methods/detach").last().json?.get("payment_method_id"))
            assertTrue(!exists("Visa 4242"))
        }
    }

    /** The provider's page inside the app's web view (WebPaymentScreen's AtomWebView). */
    private fun webView(scenario: ActivityScenario<SecondActivity>): WebView? {
        var found: WebView? = null
        scenario.onActivity { found = find(it.window.decorView) }
        return found
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /** The provider's page goes to [url] (its result address): the web view asks its client first, as a page navigation does. */
    private fun redirect(scenario: ActivityScenario<SecondActivity>, url: String) {
        scenario.onActivity {
            val view = webView(scenario)!!
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request)
        }
        settle()
    }

    @Test
    fun topUpOnTheProvidersPaymentPage() {
        signUp("20001712", "Rasa")
        launch().use { scenario ->
            openWallet(scenario)
            click("wallet.manage.cards")
            idleUntil { route == PAYMENT_METHODS && exists("Bank link") }

            // The provider's page reports an error: the error dialog, nothing booked.
            click("Bank link")
            idleUntil { route == WEB_PAYMENT && webView(scenario) != null }
            val pages = backend.calls.filter { it.method == "POST" && it.path == "/payments/api/v1/user/banklink/request/payment" }
            assertEquals("1000", pages.last().params["amount"]?.first())
            redirect(scenario, "http://127.0.0.1/banklink/payment/error")
            idleUntil { exists("payment.error") }
            click("OK")
            idleUntil { route == PAYMENT_METHODS && exists("Bank link") }
            assertEquals(0L, backend.balanceOf("+37120001712"))

            // Paid on the page: the success dialog; the backend booked the payment.
            click("Bank link")
            idleUntil { route == WEB_PAYMENT && webView(scenario) != null }
            var url: String? = null
            idleUntil { url = webView(scenario)?.let { shadowOf(it).lastLoadedUrl }; url != null }
            backend.providerPaysPage(url!!)
            redirect(scenario, "http://127.0.0.1/banklink/payment/success")
            idleUntil { exists("payment.success") }
            screenshot(scenario, "target/web-payment.png")
            click("OK")
            idleUntil { route == PAYMENT_METHODS }
            assertEquals(1000L, backend.balanceOf("+37120001712"))
        }
    }

    /**
     * What Stripe's confirmation activity (the rider at their bank) hands back for the payment
     * intent [intentId]: completed (the intent as Stripe reports it) or failed.
     */
    private fun answerStripeConfirmation(scenario: ActivityScenario<SecondActivity>, intentId: String, completed: Boolean) {
        val result = if (completed) {
            InternalPaymentResult.Completed(PaymentIntentJsonParser().parse(JSONObject(
                """{"id":"$intentId","object":"payment_intent","client_secret":"${intentId}_secret_BANCONTACT","status":"succeeded","livemode":false,"created":0,"payment_method_types":["bancontact"]}"""
            ))!!)
        } else InternalPaymentResult.Failed(IllegalStateException("The bank refused the payment"))
        answer(scenario, Class.forName("com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity"), Intent().putExtra("extra_args", result))
    }

    @Test
    fun payWithBancontactAndIdealConfirmedAtStripe() {
        signUp("20001713", "Ilze")
        launch().use { scenario ->
            openWallet(scenario)
            click("wallet.manage.cards")
            idleUntil { route == PAYMENT_METHODS && exists("Bancontact") }

            // The bank refuses: nothing is booked, the row is offered again.
            click("Bancontact")
            idleUntil { backend.paymentIntentsOf("+37120001713").isNotEmpty() }
            assertEquals("BANCONTACT", calls("user/stripe/charge").last().params["type"]?.first())
            assertEquals("1500", calls("user/stripe/charge").last().params["amount"]?.first())
            answerStripeConfirmation(scenario, backend.paymentIntentsOf("+37120001713").last(), completed = false)
            idleUntil { exists("Bancontact") }
            assertEquals(0L, backend.balanceOf("+37120001713"))

            // Paid at the bank (Stripe's servers say so): the app confirms the intent, the backend books it.
            click("Bancontact")
            idleUntil { backend.paymentIntentsOf("+37120001713").size == 2 }
            val intent = backend.paymentIntentsOf("+37120001713").last()
            backend.stripePaysIntent(intent)
            answerStripeConfirmation(scenario, intent, completed = true)
            idleUntil { calls("user/stripe/charge").any { it.params["payment_intent_id"]?.first() == intent } }
            assertEquals(1500L, backend.balanceOf("+37120001713"))
            // The paid payment shows its success screen; OK returns to the methods.
            idleUntil { route == "paymentSuccessRoute/{argumentPlaceholder}" }
            click("OK")

            // iDEAL: the bank first, then the same confirmation at Stripe.
            idleUntil { route == PAYMENT_METHODS && exists("iDEAL") }
            click("iDEAL")
            idleUntil { exists("Choose your bank") }
            click("Rabobank")
            idleUntil { backend.paymentIntentsOf("+37120001713").size == 2 }
            assertEquals("IDEAL", calls("user/stripe/charge").last().params["type"]?.first())
            val ideal = backend.paymentIntentsOf("+37120001713").last()
            backend.stripePaysIntent(ideal)
            answerStripeConfirmation(scenario, ideal, completed = true)
            idleUntil { backend.balanceOf("+37120001713") == 3500L && route == "paymentSuccessRoute/{argumentPlaceholder}" }
            assertEquals(ideal, calls("user/stripe/charge").last().params["payment_intent_id"]?.first())
        }
    }

    @Test
    fun corporateAccountAddedListedAndDeleted() {
        signUp("20001715", "Ilga")
        backend.savedCard("+37120001715", "pm_visa_7777", "Visa 7777")
        launch().use { scenario ->
            openWallet(scenario)
            click("wallet.manage.cards")
            idleUntil { route == PAYMENT_METHODS && exists("Business accounts") }
            compose.onNode(hasText("Business accounts")).performScrollTo()
            click("Business accounts")
            idleUntil { route == CORPORATE_ACCOUNTS && exists("Add business account") }
            click("Add business account")
            // A new account is charged to the rider's selected method (the wallet).
            idleUntil { route == CORPORATE_ACCOUNT && exists("VAT number") && exists("Wallet 0.00 EUR") }
            // The rider charges it to the card: picked on the payment methods, it comes back to the form.
            click("Wallet 0.00 EUR")
            idleUntil { route == PAYMENT_METHODS && exists("Visa 7777") }
            click("Visa 7777")
            idleUntil { calls("user/payment/methods/default").isNotEmpty() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { route == CORPORATE_ACCOUNT && exists("Visa 7777") }
            assertTrue(route == CORPORATE_ACCOUNT && exists("Visa 7777"))
            val fields = compose.onAllNodes(hasSetTextAction())
            val save = compose.onNode(hasText("profile.save") and hasClickAction())

            // A VAT number shorter than the form's minimum: the account cannot be saved.
            fields[0].performTextInput("Acme SIA")
            fields[1].performTextInput("LV123")
            settle()
            save.assertIsNotEnabled()
            fields[1].performTextInput("45678")
            settle()
            save.assertIsEnabled()
            click("profile.save")
            idleUntil { route == API_ERROR && exists("Business account Acme SIA saved") }
            val saved = calls("user/corporate/account/save").single().json!!
            assertEquals(mapOf("company" to "Acme SIA", "vat" to "LV12345678"), saved["input_fields"])
            assertEquals("pm_visa_7777", saved["payment_method_id"])
            assertEquals("Visa 7777", saved["payment_method_title"])
            click("Close")
            idleUntil { route == CORPORATE_ACCOUNTS && exists("Acme SIA") }
            screenshot(scenario, "target/corporate-accounts.png")

            // The account's form offers to delete it.
            click("Acme SIA")
            idleUntil { route == CORPORATE_ACCOUNT && exists("LV12345678") }
            // Edited below the VAT number's minimum, the account can't be saved, not even when it
            // is moved to another payment method.
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("LV1")
            click("Visa 7777")
            idleUntil { route == PAYMENT_METHODS && exists("Wallet 0.00 EUR") }
            click("Wallet 0.00 EUR")
            idleUntil { calls("user/payment/methods/default").size == 2 }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { route == CORPORATE_ACCOUNT && exists("Wallet 0.00 EUR") }
            settle()
            save.assertIsNotEnabled()
            compose.onAllNodes(hasClickAction())[1].performClick()
            idleUntil { route == "deleteRenlaLorRoute/{argumentPlaceholder}" && exists("delete") }
            click("delete")
            idleUntil { route == API_ERROR && exists("Business account deleted") }
            assertEquals(listOf<String>(), backend.corporateAccountsOf("+37120001715"))
            click("OK")
            idleUntil { route == CORPORATE_ACCOUNTS && !exists("Acme SIA") }
            assertTrue(exists("Add business account") && !exists("Acme SIA"))
        }
    }

    @Test
    fun inviteFriendsSharesTheRidersCode() {
        signUp("20001714", "Liga")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            // The side menu's share button.
            scenario.onActivity { navigator.navigate(NavigationEvent.NavigateTo("sharePromoCodeRoute", navOptions { launchSingleTop = true }, null)) }
            idleUntil { route == "sharePromoCodeRoute" && exists("Invite friends") && exists("REF", substring = true) }
            screenshot(scenario, "target/share-promo-code.png")
            val code = compose.onAllNodes(hasText("REF", substring = true)).fetchSemanticsNodes().first().config[SemanticsProperties.Text].first().text

            // Other apps: Android's share sheet gets the code and the rider's share link.
            click("More")
            var shared: Intent? = null
            idleUntil { scenario.onActivity { shared = shadowOf(it).nextStartedActivity }; shared != null }
            assertEquals(Intent.ACTION_SEND, shared!!.action)
            assertTrue(shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Ride with my code $code: http://127.0.0.1:"))
        }
    }

    companion object {
        const val WALLET = "walletRoute/{argumentPlaceholder}"
        const val PAYMENT_METHODS = "paymentMethodRoute/{argumentPlaceholder}"
        const val API_ERROR = "apiErrorRoute/{argumentPlaceholder}"
        const val WEB_PAYMENT = "webPaymentRoute/{argumentPlaceholder}"
        const val CORPORATE_ACCOUNTS = "dalleTecRoute/{argumentPlaceholder}"
        const val CORPORATE_ACCOUNT = "renlaLorRoute/{argumentPlaceholder}"
    }
}
