package tormevan.app

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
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
 * Area G, the rest of the wallet and payments jobs, reached from the start: the rider signs up,
 * the app goes home and the wallet opens the way the side menu opens it; from there the payment
 * methods (G4), iDEAL and Bancontact (G7), the corporate accounts (G10) and the hosted payment
 * page (G8). Stripe's activities are Stripe's own, which Robolectric only records: a test hands
 * back what the rider did there, and Stripe's servers (in the backend stand-in) confirm a card or
 * a payment only when the test says so.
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
            assertEquals("pm_visa_4242", calls("user/payment/methods/default").last().params["payment_method_id"]?.first())

            // Swiped away: removed at the backend, gone from the list.
            compose.onNodeWithText("Visa 4242").performTouchInput { swipeLeft() }
            idleUntil { backend.savedCardOf("+37120001711") == null && !exists("Visa 4242") }
            assertEquals("pm_visa_4242", calls("user/payment/methods/detach").last().params["payment_method_id"]?.first())
            assertTrue(!exists("Visa 4242"))
        }
    }

    companion object {
        const val WALLET = "walletRoute/{argumentPlaceholder}"
        const val PAYMENT_METHODS = "paymentMethodRoute/{argumentPlaceholder}"
        const val API_ERROR = "apiErrorRoute/{argumentPlaceholder}"
    }
}
