/*
 * Launches the app's activity from a cold start and checks where the start leads. Without a stored
 * token it goes to registration. After signUp it loads the user and goes home. With the backend's
 * minimum app version set high it goes to the mandatory-update route and its dialog. Each test
 * closes its scenario through use.
 */
package tormevan.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start: the manifest's RiderApplication and SecondActivity under
 * Robolectric, against the backend stand-in. startsAndShowsRoot is also the README's start command
 * and writes target/start.png.
 */
class StartTest : AppRun() {
    @Test
    fun startsAndShowsRoot() {
        // The graph's route is asserted after settle, so the screenshot is taken once the splash
        // is gone.
        launch().use { scenario ->
            idleUntil { route == "registrationRoute" }
            // The splash fades out 300 ms after the first navigation.
            settle()
            assertEquals("rootGraph", navigator.navController.graph.route)
            screenshot(scenario, "target/start.png")
        }
    }

    @Test
    fun withoutTokenGoesToRegistration() {
        launch().use {
            idleUntil { route == "registrationRoute" }
            assertEquals("registrationRoute", route)
        }
    }

    @Test
    fun withTokenLoadsUserAndGoesHome() {
        signUp("20000011", "Ada")
        launch().use {
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
            assertTrue(backend.calls.any { it.method == "GET" && it.path == "/api/v1/user" })
        }
    }

    @Test
    fun updateRequiredShowsMandatoryUpdate() {
        // This is set before launch, so the version check made on start sees it.
        backend.minimumAppVersion = "8.00"
        launch().use {
            // This is a prefix match. The route string read back carries the argument pattern, as
            // the next assertion shows.
            idleUntil { route?.startsWith("mandatoryUpdateRoute/") == true }
            assertEquals("mandatoryUpdateRoute/{argumentPlaceholder}", route)
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // The stand-in's translations lack the dialog's keys: each text falls back to its key.
            compose.onNodeWithText("alert_update_title").assertExists()
        }
    }
}
