package tormevan.app

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation.support.SupportRouteBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import androidx.lifecycle.ViewModelProvider
import tormevan.camera.ui.CameraViewModel
import androidx.navigation.navOptions
import app.nointernet.SetFlagLambda
import app.selection.EnableFlagLambda
import app.selection.SelectionResult
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import generalerror.createGeneralErrorRoute
import java.net.URLEncoder
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem
import org.junit.Assert.assertTrue
import app.support.AnalyticsLogger
import app.support.ZendeskChatSetup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tormevan.app.ui.screens.support.SupportArgs

/**
 * Help jobs and the system dialogs (the no-camera dialog among them) from the app's start. The side menu
 * and the ride screens that open support are other areas' screens; until they join, the support
 * route is opened the way they do: SupportRouteBuilder's NavigateTo through the app's Navigator.
 * The general-error, no-internet and selection dialogs have no caller in the code's built screens;
 * they are opened with their route's NavigateTo the same way. The api-error dialog opens from an
 * error answer of the stand-in.
 */
class HelpJobsTest : AppRun() {
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openSupport(flow: String, vehicle: String?) {
        idleUntil { route == "homeRoute" }
        navigator.navigate(SupportRouteBuilder.route(SupportArgs(flow, vehicle)))
        idleUntil { shows("How to ride ($flow)") }
    }

    @Test
    fun supportHubShowsRowsAndOpensMailAndCall() {
        signUp("20000101", "Rita")
        launch().use { scenario ->
            openSupport("SHARING", "Scooter A101")
            val sync = backend.calls.last { it.path == "/api/v1/user/support/screen" }
            assertEquals("SHARING", sync.json?.get("flow"))
            // The stand-in's row of a type this app does not know is not shown.
            compose.onNodeWithText("Video chat").assertDoesNotExist()
            compose.onNodeWithText("Write to us").performClick()
            val mail = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, mail.action)
            assertEquals("support@rider.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals("feedback.subject - Scooter A101", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            compose.onNodeWithText("Call us").performClick()
            assertEquals("tel:+37120000000", shadowOf(app).nextStartedActivity.dataString)
        }
    }

    @Test
    fun chatRowStaysHiddenWithoutChatKeys() {
        signUp("20000102", "Carl")
        launch().use {
            openSupport("TAXI", null)
            // The stand-in sent a chat row (it is stored), but neither Intercom's nor Zendesk's
            // key is set, so the code's switch leaves the row out and no chat can open.
            val stored = runBlocking { component.preferencesDao.get().observeItems("TAXI", "EN", 0).first() }
            assertTrue(stored.any { it.type == "chat" })
            assertFalse(AnalyticsLogger.ENABLED || ZendeskChatSetup.configured)
            compose.onNodeWithText("Chat with us").assertDoesNotExist()
        }
    }

    @Test
    fun tutorialStepsThroughBothTabsAndCloses() {
        signUp("20000103", "Tess")
        launch().use {
            openSupport("RENTAL", null)
            compose.onNodeWithText("How to ride (RENTAL)").performClick()
            idleUntil { shows("RENTAL start step 1") }
            assertTrue(shows("how.to.ride") && shows("how.to.park"))
            assertEquals("RENTAL", backend.calls.last { it.path == "/api/v1/user/tutorial/main" }.params["flow"]?.single())
            compose.onNodeWithText("tutorial.next").performClick()
            idleUntil { shows("RENTAL start step 2") }
            // Next on the first tab's last step goes on to the second tab.
            compose.onNodeWithText("tutorial.next").performClick()
            idleUntil { shows("RENTAL end step 1") }
            compose.onNodeWithText("tutorial.next").performClick()
            idleUntil { shows("tutorial.close") }
            compose.onNodeWithText("tutorial.close").performClick()
            idleUntil { route == "supportRoute/{argumentPlaceholder}" }
            assertEquals("supportRoute/{argumentPlaceholder}", route)
        }
    }

    @Test
    fun webRowOpensPageInAppAndBackReturns() {
        signUp("20000104", "Wes")
        launch().use { scenario ->
            openSupport("SHARING", null)
            compose.onNodeWithText("FAQ").performClick()
            idleUntil { route == "webViewRoute/{argumentPlaceholder}" }
            settle()
            screenshot(scenario, "target/help-web.png")
            var web: WebView? = null
            scenario.onActivity { web = findWebView(it.window.decorView) }
            assertEquals("https://rider.example/faq?lang=EN", shadowOf(web!!).lastLoadedUrl)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idleUntil { route == "supportRoute/{argumentPlaceholder}" }
            assertEquals("supportRoute/{argumentPlaceholder}", route)
        }
    }

    @Test
    fun apiErrorAnswerOpensErrorDialogAndCloseDismissesIt() {
        signUp("20000105", "Ivo")
        launch().use { scenario ->
            // The stand-in has no tutorials for this flow and answers 400 with an error body.
            openSupport("BOAT", null)
            compose.onNodeWithText("How to ride (BOAT)").performClick()
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" && shows("No tutorials for BOAT") }
            settle()
            screenshot(scenario, "target/help-api-error.png")
            compose.onNodeWithText("Tutorials").assertExists()
            // With a title and no button text, the button reads the "close.button" translation.
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "tutorialRoute/{argumentPlaceholder}" }
            assertEquals("tutorialRoute/{argumentPlaceholder}", route)
            compose.onNodeWithText("No tutorials for BOAT").assertDoesNotExist()
        }
    }

    @Test
    fun generalErrorDialogShowsAndOkCloses() {
        signUp("20000106", "Gus")
        launch().use {
            idleUntil { route == "homeRoute" }
            navigator.navigate(createGeneralErrorRoute())
            idleUntil { shows("general.error.message") }
            compose.onNodeWithText("OK").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
        }
    }

    @Test
    fun noInternetDialogShowsAndOkCloses() {
        signUp("20000107", "Nia")
        launch().use {
            idleUntil { route == "homeRoute" }
            navigator.navigate(NavigationEvent.NavigateTo("noInternetRoute", navOptions(SetFlagLambda), null))
            idleUntil { shows("no.internet.title") }
            compose.onNodeWithText("no.internet.description").assertExists()
            compose.onNodeWithText("OK").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
        }
    }

    @Test
    fun selectionDialogReturnsChosenItemAndCloseReturnsNothing() {
        signUp("20000108", "Sam")
        launch().use {
            idleUntil { route == "homeRoute" }
            val args = SelectionArgs("Choose fleet", listOf(SelectionItem("1", "City"), SelectionItem("7", "Campus fleet")))
            val json = Moshi.Builder().build().adapter(SelectionArgs::class.java).toJson(args)
            val selection = NavigationEvent.NavigateTo("selectionRoute/" + URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"), navOptions(EnableFlagLambda), null)
            val home = navigator.navController.getBackStackEntry("homeRoute").savedStateHandle
            // Close picks nothing.
            navigator.navigate(selection)
            idleUntil { shows("Choose fleet") }
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" }
            assertNull(home.get<SelectionResult>("SelectionNavigationResult"))
            navigator.navigate(selection)
            idleUntil { shows("Campus fleet") }
            compose.onNodeWithText("Campus fleet").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals(SelectionResult("7"), home.get<SelectionResult>("SelectionNavigationResult"))
        }
    }

    @Test
    fun noCameraDialogTellsTheCameraScreenBelow() {
        signUp("20000109", "Nils")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            // What the camera view model does when binding finds no camera (Robolectric's device
            // has none): the no-camera dialog over the screen below.
            scenario.onActivity { ViewModelProvider(it)[CameraViewModel::class.java].onNoCameraFound() }
            idleUntil { shows("alert.no.camera.description") }
            compose.onNodeWithText("alert.camera.access.title").assertExists()
            compose.onNodeWithText("OK").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals(true, navigator.navController.getBackStackEntry("homeRoute").savedStateHandle.get<Boolean>("NoCameraFoundNavigationResult"))
        }
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
