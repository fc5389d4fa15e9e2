package tormevan.app

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation.support.SupportRouteBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tormevan.app.ui.screens.support.SupportArgs

/**
 * Help jobs (J1 to J4) from the app's start: the support hub and what its rows open. The side menu
 * and the ride screens that open support are other areas' screens; until they join, the support
 * route is opened the way they do: SupportRouteBuilder's NavigateTo through the app's Navigator.
 */
class HelpJobsTest : AppRun() {
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openSupport(flow: String, vehicle: String?) {
        idleUntil { route == "homeRoute" }
        navigator.navigate(SupportRouteBuilder.route(SupportArgs(flow, vehicle)))
        idleUntil { shows("How to ride ($flow)") }
    }

    @Test
    fun supportHubShowsRowsAndOpensMailCallAndWeb() {
        signUp("20000101", "Rita")
        launch().use { scenario ->
            openSupport("SHARING", "Scooter A101")
            settle()
            screenshot(scenario, "target/help-support.png")
            val sync = backend.calls.last { it.path == "/api/v1/user/support/screen" }
            assertEquals("SHARING", sync.json?.get("flow"))
            compose.onNodeWithText("Write to us").performClick()
            val mail = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, mail.action)
            assertEquals("support@rider.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals("feedback.subject - Scooter A101", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            compose.onNodeWithText("Call us").performClick()
            assertEquals("tel:+37120000000", shadowOf(app).nextStartedActivity.dataString)
            compose.onNodeWithText("FAQ").performClick()
            idleUntil { route == "webViewRoute/{argumentPlaceholder}" }
            settle()
            screenshot(scenario, "target/help-web.png")
            var web: WebView? = null
            scenario.onActivity { web = findWebView(it.window.decorView) }
            assertEquals("https://rider.example/faq?lang=EN", shadowOf(web!!).lastLoadedUrl)
        }
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
