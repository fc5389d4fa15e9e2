/*
 * Runs the account and onboarding journeys through the launched app under Robolectric, with
 * shadows replacing the SMS Retriever and CameraX image capture. Before each test, every SMS the
 * backend sends is fed to SmsRetrieverHost so the app reads the code itself, and firstCall records
 * how many backend calls already exist so calls() sees only later requests. Tests find Compose
 * nodes by text or localization key, wait with idleUntil, and check the route, the recorded
 * request parameters and stored preferences. After each test the SMS hook is removed and
 * documentUploadCount goes back to 0.
 */
package tormevan.app

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import standin.DeviceCamera
import standin.ImageCaptureStandIn
import standin.SmsRetrieverHost
import standin.SmsRetrieverStandIn

/**
 * Account and onboarding: each job reached from the app's start through its screens,
 * checked on the screen and in what the backend stand-in received and holds. The SMS with the
 * code reaches the app through the SMS Retriever stand-in, photos come from the camera stand-in.
 */
@Config(
    shadows = [SmsRetrieverStandIn::class, ImageCaptureStandIn::class],
    instrumentedPackages = ["com.google.android.gms.auth.api.phone", "androidx.camera.core"],
)
class AccountJobsTest : AppRun() {
    @Before
    fun phone() {
        SmsRetrieverHost.reset()
        // The recipient is ignored and only the SMS text is handed on; the login test sets this
        // hook to null so the code has to be typed.
        backend.onSmsSent = { _, text -> SmsRetrieverHost.receive(text) }
    }

    @After
    fun noPhone() {
        backend.onSmsSent = null
        // The document test raises documentUploadCount to 2; resetting it puts later tests back at
        // 0.
        backend.documentUploadCount = 0
    }

    private var firstCall = 0

    @Before
    fun mark() {
        // Requests made before this point are skipped by calls(); registered moves the mark again
        // after its own calls.
        firstCall = backend.calls.size
    }

    /**
     * Substring match over all nodes, so a key shown inside a longer text also counts; it returns
     * false rather than failing when nothing matches.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction = compose.onNodeWithText(text, substring)

    /** What the stand-in received for [path] during this test. */
    private fun calls(path: String) = backend.calls.drop(firstCall).filter { it.path == "/api/v1/$path" }

    private fun waitFor(text: String) {
        // Waits until the text shows, then asserts it, so a timeout fails with the missing text
        // named in the message.
        idleUntil { shows(text) }
        assertTrue("shows $text", shows(text))
    }

    /** Picks the country with the dial code [from] shows by its name, through the country list. */
    private fun chooseCountry(from: String, name: String) {
        // Tapping the current dial code opens the country list.
        node(from).performClick()
        idleUntil { route == "chooseCountryRoute" }
        // Only the first four letters are typed as the search filter, for example Latv for Latvia;
        // the full name must then show before it is tapped.
        compose.onNode(hasSetTextAction()).performTextInput(name.take(4))
        waitFor(name)
        node(name).performClick()
        // Returns only after the list has closed, so the caller is back on the screen it came
        // from.
        idleUntil { route != "chooseCountryRoute" }
    }

    /** Signs up through the repositories with the dial code the app's country list uses; no SMS left in transit. */
    private fun registered(phone: String, name: String) {
        val users = component.sessionRepository.get()
        runBlocking {
            // The prefix 371 is passed without a plus, the form the registration test sees in
            // phone_prefix, and codeSentTo is then keyed by 371 followed by the number.
            val request = users.requestSms(phone, "371", isLogin = false)
            val verified = users.verifySmsCode(request.phoneToken!!, backend.codeSentTo("371$phone")!!)
            users.register("${name.lowercase()}@example.com", name, emptyList(), agreeMarketing = false, phoneToken = verified.phoneToken)
        }
        SmsRetrieverHost.reset()
        // Moving firstCall past this sign-up keeps its requests out of calls().
        firstCall = backend.calls.size
    }

    /** The row of [text] shows its radio button on (Material's selected colour, the dialog's only purple). */
    private fun chosen(text: String): Boolean {
        // The row's window bounds are used directly as pixel coordinates in the dialog's drawn
        // decor view.
        val row = node(text).fetchSemanticsNode().boundsInWindow
        val view = ShadowDialog.getLatestDialog().window!!.decorView
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // Every pixel of the row's rectangle is tested until one equals the colour exactly; a 400
        // by 50 row means up to 20000 reads, and edge pixels that only come close do not count.
        return (row.top.toInt() until row.bottom.toInt()).any { y -> (row.left.toInt() until row.right.toInt()).any { x -> image.getPixel(x, y) == 0xFF6750A4.toInt() } }
    }

    /** Opens a route the way the home screen's side menu does (NavigateTo, single top). */
    private fun openFromMenu(route: String) = navigator.sendEvent(NavigationEvent.NavigateTo(route, navOptions { launchSingleTop = true }, null))

    /**
     * An empty token is what the logout and delete tests expect once the session has ended.
     */
    private fun token() = runBlocking { component.preferences2.get().getPreferences().first().accessToken }

    @Test
    fun registersWithNameEmailCountryAndTheSmsCode() {
        launch().use { scenario ->
            waitFor("name.placeholder")
            // An empty name keeps Continue off; no code is requested.
            node("email.placeholder").performTextInput("ilze@example.com")
            node("phone.placeholder").performTextInput("20000021")
            node("Continue").performScrollTo().assertIsNotEnabled()
            node("name.placeholder").performTextInput("Ilze Ozola")
            // The country field starts at +1; choosing Latvia must change it to +371 before
            // Continue is tapped.
            chooseCountry("+1", "Latvia")
            waitFor("+371")
            // With the name now filled in, Continue is enabled.
            node("Continue").performScrollTo().assertIsEnabled().performClick()
            // The phone confirmation screen comes first; the SMS hook delivers the code there, and
            // the app goes on to home without the test typing anything.
            idleUntil { route?.startsWith("phoneConfirmationRoute") == true }
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
            // single() also fails if the code was requested more than once.
            val request = calls("user/phone/code/request").single()
            assertEquals(listOf("371"), request.params["phone_prefix"])
            assertEquals(listOf("REGISTRATION"), request.params["flow"])
            val register = calls("user/register").single()
            assertEquals(listOf("Ilze Ozola"), register.params["name"])
            assertEquals(listOf("ilze@example.com"), register.params["email"])
            // agree_marketing is sent as false because the test never turns consent on.
            assertEquals(listOf("false"), register.params["agree_marketing"])
            assertTrue(token().isNotEmpty())
        }
    }

    @Test
    fun logsInWithThePhoneNumberAndTheSmsCode() {
        // The account is made through the repositories first and the session is then ended, so the
        // app starts logged out with an existing account.
        registered("20000022", "Janis")
        runBlocking { component.sessionRepository.get().logout() }
        backend.onSmsSent = null // the rider types the code
        launch().use {
            waitFor("have.account")
            // have.account is matched as a substring because the label holds more text around the
            // key.
            node("have.account", substring = true).performScrollTo().performClick()
            idleUntil { route == "loginRoute" }
            chooseCountry("+1", "Latvia")
            waitFor("+371")
            // A number without an account: the backend offers registration instead.
            node("phone.placeholder").performTextInput("29999999")
            node("Continue").performScrollTo().performClick()
            // The backend's no-account message names the full number: prefix 371 plus 29999999.
            waitFor("No account with 37129999999")
            // prompt_retry dismisses the message; the typed number is then cleared through a node
            // found by its own text.
            node("prompt_retry").performClick()
            idleUntil { !shows("No account with") }
            node("29999999").performTextClearance()
            node("phone.placeholder").performTextInput("20000022")
            node("Continue").performScrollTo().performClick()
            idleUntil { route?.startsWith("phoneConfirmationRoute") == true }
            waitFor("confirmation.button")
            // The resend button counts down the backend's 60 s, then asks for a new code.
            waitFor("confirmation.resend.left.title")
            // Moving the looper clock on by 61 s passes the 60 s countdown by one second, so the
            // resend title replaces the countdown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            waitFor("confirmation.resend.title")
            val first = backend.codeSentTo("37120000022")
            node("confirmation.resend.title").performClick()
            // The resent code is detected because it differs from the first; settle then lets the
            // remaining work finish before the requests are counted.
            idleUntil { backend.codeSentTo("37120000022") != first }
            settle()
            // Three requests in order: the unknown number, the first send and the resend, each
            // with only the number in phone.
            assertEquals(listOf("29999999", "20000022", "20000022"), calls("user/phone/code/request").map { it.params["phone"]!!.single() })
            val code = backend.codeSentTo("37120000022")!!
            // Five of six digits: Continue stays off and nothing is sent.
            code.take(5).forEachIndexed { i, digit -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString()) }
            node("confirmation.button").assertIsNotEnabled()
            // The sixth digit goes into field index 5, which completes the code and enables the
            // button.
            compose.onAllNodes(hasSetTextAction())[5].performTextInput(code.last().toString())
            node("confirmation.button").assertIsEnabled().performClick()
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
            // The last code request carries flow LOGIN, the verify call carries the typed code,
            // and exactly one login follows.
            assertEquals(listOf("LOGIN"), calls("user/phone/code/request").last().params["flow"])
            assertEquals(listOf(code), calls("user/phone/code/verify").single().params["code"])
            assertEquals(1, calls("user/login").size)
            assertTrue(token().isNotEmpty())
        }
    }

    /** The shutter: the scan screen's lowest clickable element. */
    private fun takePicture() {
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // nodes is fetched once to find the index with the greatest top; the same index then
        // selects that node in a fresh onAllNodes query.
        compose.onAllNodes(hasClickAction())[nodes.indices.maxBy { nodes[it].boundsInRoot.top }].performClick()
    }

    @Test
    fun photographsTheIdDocumentsForRegistration() {
        // Set to 2 for this test; noPhone puts it back to 0.
        backend.documentUploadCount = 2
        // The camera permission is granted on the application shadow before launch.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The picture count before launch lets the end check that exactly two pictures were taken
        // here.
        val taken = DeviceCamera.pictures.size
        launch().use {
            waitFor("upload.document")
            node("upload.document").performScrollTo().performClick()
            waitFor("document.alert.title")
            node("upload.document.button").performClick()
            idleUntil { route == "scanIdRoute" }
            waitFor("signup.image.title.1")
            takePicture()
            waitFor("signup.image.retake")
            // After the first picture the retake and next choices show; next moves on to the
            // second side.
            node("signup.image.next").performClick()
            waitFor("signup.image.title.2")
            takePicture()
            waitFor("signup.image.done")
            node("signup.image.done").performClick()
            idleUntil { route == "registrationRoute" }
            waitFor("remove.document")
            assertTrue(shows("2"))
            node("name.placeholder").performTextInput("Liga")
            node("email.placeholder").performTextInput("liga@example.com")
            chooseCountry("+1", "Latvia")
            node("phone.placeholder").performTextInput("20000024")
            // Continue here runs the whole registration, including the SMS step through the hook,
            // and ends on home.
            node("Continue").performScrollTo().performClick()
            idleUntil { route == "homeRoute" }
            assertEquals(taken + 2, DeviceCamera.pictures.size)
            val register = calls("user/register").single()
            // Each picture is sent in its own field, named document_file_1.jpg and
            // document_file_2.jpg.
            assertEquals(listOf("document_file_1.jpg"), register.params["document_file_1"])
            assertEquals(listOf("document_file_2.jpg"), register.params["document_file_2"])
        }
    }

    @Test
    fun readsThePolicyFromTheLegalDocuments() {
        signUp("20000025", "Anna")
        launch().use {
            idleUntil { route == "homeRoute" }
            openFromMenu("profileRoute")
            waitFor("profile.option.legal.documents")
            node("profile.option.legal.documents").performScrollTo().performClick()
            // The legal documents entry leads to galleNexRoute, whose title is
            // terms.webview.title.
            idleUntil { route == "galleNexRoute" }
            waitFor("terms.webview.title")
            node("policy.title").performClick()
            // Tapping policy.title opens webViewRoute with the policy address URL-encoded in
            // argumentPlaceholder, which is decoded before the check.
            idleUntil { route == "webViewRoute/{argumentPlaceholder}" }
            waitFor("policy.title")
            val args = navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!
            assertTrue(args, java.net.URLDecoder.decode(args, "utf-8").contains("https://rider.example/policy/EN"))
        }
    }

    @Test
    fun editsTheNameAndTheMarketingConsent() {
        signUp("20000026", "Mara")
        launch().use {
            idleUntil { route == "homeRoute" }
            openFromMenu("profileRoute")
            waitFor("Mara")
            // Save is off while the form still holds the stored values.
            node("profile.save").assertIsNotEnabled()
            // The name field is found by its current text, cleared, then refilled through its
            // placeholder.
            node("Mara").performTextClearance()
            node("name.placeholder").performTextInput("Mara Kalnina")
            node("profile.save").assertIsEnabled().performClick()
            // Waits until a PUT on user, the save, has reached the backend.
            idleUntil { calls("user").any { it.method == "PUT" } }
            assertEquals(listOf("Mara Kalnina"), calls("user").single { it.method == "PUT" }.params["name"])
            // The consent given at sign-up is withdrawn; the switch waits half a second, then saves.
            compose.onNode(isToggleable()).performScrollTo().assertIsOn().performClick()
            // Just after the tap the switch already shows off, but it stays disabled until the
            // delayed save finishes.
            compose.onNode(isToggleable()).assertIsOff().assertIsNotEnabled()
            // 600 ms on the looper clock covers the 500 ms wait with a tenth of a second to spare.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            // Two PUTs in total: the name save and now the consent save.
            idleUntil { calls("user").count { it.method == "PUT" } == 2 }
            idleUntil { runCatching { compose.onNode(isToggleable()).assertIsEnabled() }.isSuccess }
            compose.onNode(isToggleable()).assertIsOff()
            assertEquals(listOf("false"), calls("user").last { it.method == "PUT" }.params["agree_marketing"])
            // Reads the user through the repository again to confirm that both changes are held on
            // the backend.
            val user = runBlocking { component.sessionRepository.get().getUser() }
            assertEquals("Mara Kalnina", user.name)
            assertFalse(user.agreeMarketing)

            // A save the server refuses (an email without "@") shows its error and leaves Save usable.
            compose.onNode(hasSetTextAction() and hasText("mara@example.com")).performTextReplacement("mara.example.com")
            node("profile.save").performClick()
            waitFor("Email is not valid")
            // The error must be gone and the form back before Save is checked.
            idleUntil { shows("profile.save") }
            node("profile.save").assertIsEnabled()
        }
    }

    @Test
    fun changesTheLanguage() {
        signUp("20000027", "Karlis")
        launch().use {
            idleUntil { route == "homeRoute" }
            openFromMenu("profileRoute")
            waitFor("Language")
            node("Language").performScrollTo().performClick()
            idleUntil { route == "changeLanguageRoute" }
            waitFor("Latviešu")
            node("profile.language.close").assertExists()
            // chosen compares drawn pixels, so the radio state checked is the one actually
            // painted: English at the start, Latviešu after the tap.
            assertTrue(chosen("English") && !chosen("Latviešu"))
            node("Latviešu").performClick()
            waitFor("profile.language.save")
            assertTrue(chosen("Latviešu") && !chosen("English"))
            // Saving returns to profileRoute, sends language LV in a user PUT and loads
            // user/localization for code LV; the wait ends once the profile shows Valoda.
            node("profile.language.save").performClick()
            idleUntil { route == "profileRoute" && shows("Valoda") }
            assertTrue(shows("Valoda"))
            assertEquals(listOf("LV"), calls("user").last { it.method == "PUT" }.params["language"])
            assertEquals(listOf("LV"), calls("user/localization").last().params["code"])
        }
    }

    @Test
    fun logsOut() {
        signUp("20000028", "Peteris")
        launch().use {
            idleUntil { route == "homeRoute" }
            openFromMenu("profileRoute")
            waitFor("Log out")
            // Log out needs no confirmation: one tap leads to registrationRoute.
            node("Log out").performScrollTo().performClick()
            idleUntil { route == "registrationRoute" }
            assertEquals("registrationRoute", route)
            assertEquals("", token())
            assertNull(component.sessionRepository.get().userFlow.value)
        }
    }

    @Test
    fun deletesTheAccountAfterConfirming() {
        signUp("20000029", "Zane")
        launch().use {
            idleUntil { route == "homeRoute" }
            openFromMenu("profileRoute")
            waitFor("Delete account")
            node("Delete account").performScrollTo().performClick()
            waitFor("alert.delete.customer.title")
            // Cancelling first must close the prompt and leave the account in place, with no
            // DELETE reaching the backend.
            node("prompt_cancel").performClick()
            idleUntil { route == "profileRoute" && !shows("alert.delete.customer.title") }
            assertTrue(calls("user").none { it.method == "DELETE" })
            node("Delete account").performScrollTo().performClick()
            waitFor("alert.delete.customer.title")
            // Confirming sends exactly one DELETE, clears the token and lands on
            // registrationRoute.
            node("confirmation.button").performClick()
            idleUntil { route == "registrationRoute" }
            assertEquals(1, calls("user").count { it.method == "DELETE" })
            assertEquals("", token())
            // A login code request for the deleted number must now fail, which shows the account
            // is gone on the backend.
            assertFalse(runCatching { runBlocking { component.sessionRepository.get().requestSms("20000029", "+371", isLogin = true) } }.isSuccess)
        }
    }

    @Test
    fun joinsAPrivateFleetAndChoosesIt() {
        signUp("20000030", "Edgars")
        launch().use {
            idleUntil { route == "homeRoute" }
            openFromMenu("selectFleetRoute")
            waitFor("City")
            node("fleet.join.with.code").performScrollTo().performClick()
            idleUntil { route == "joinFleetRoute" }
            waitFor("fleet.join.code.placeholder")
            // The code is typed in lower case; the field then shows NOPE1, so input is
            // upper-cased, and the accepted code is later sent as CAMPUS42.
            compose.onNode(hasSetTextAction()).performTextInput("nope1")
            node("fleet.join").performClick()
            // A code the backend rejects shows the backend's message on this screen.
            waitFor("Access code is not valid")
            node("NOPE1").performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("campus42")
            node("fleet.join").performClick()
            // A valid code opens the API error dialog route, carrying the success message
            // URL-encoded in argumentPlaceholder.
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
            val message = java.net.URLDecoder.decode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!, "utf-8")
            assertTrue(message, message.contains("You joined Campus fleet"))
            // NavigateUp closes that dialog; the fleet list then shows the joined fleet.
            navigator.sendEvent(NavigationEvent.NavigateUp)
            idleUntil { route == "selectFleetRoute" && shows("Campus fleet") }
            node("Campus fleet").performClick()
            // Selecting the fleet stores its id, 7, in userFleetId; the wait reads preferences
            // until that value appears.
            idleUntil { runBlocking { component.preferences2.get().getPreferences().first().userFleetId } == 7 }
            assertEquals(7, runBlocking { component.preferences2.get().getPreferences().first().userFleetId })
            assertEquals(listOf("CAMPUS42"), calls("user/private-fleet/access-code").last().params["private_fleet_access_code"])
        }
    }
}
