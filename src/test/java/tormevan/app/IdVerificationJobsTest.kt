package tormevan.app

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/**
 * Identity verification, through what the rider taps: the vehicle card's
 * reserve button on a bike (which reacts to "verification required"), the side menu (its open
 * reloads the user) and its wallet row (guarded by the verification).
 */
class IdVerificationJobsTest : AppRun() {

    /**
     * Unlike onNodeWithText, this is true however many nodes carry the text, and it never throws.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The token requests this test sent (the stand-in serves the whole class). */
    private fun tokenCalls() = backend.calls.drop(firstCall).filter { it.path == "/api/v1/user/sumsub/access/token" }

    /**
     * JUnit builds one instance per test method, so this is the call count before the test body
     * runs, and tokenCalls skips every earlier call.
     */
    private val firstCall = backend.calls.size

    /** The side menu (the map's top side button), then its wallet row once the menu reloaded the user. */
    private fun openWalletFromMenu() {
        idleUntil { shows("how.to.ride") }
        // The user load count before the menu opens; the wait below needs it to grow, so the
        // wallet tap is judged on the reloaded user, not a stale one.
        val users = backend.calls.count { it.path == "/api/v1/user" }
        sideButton(0)
        idleUntil { shows("menu.wallet") && backend.calls.count { it.path == "/api/v1/user" } > users }
        pause(500)
        compose.onNodeWithText("menu.wallet").performClick()
    }

    /** Writes the dialog window on top (the screens are dialogs, drawn in their own window) over the activity to [path]. */
    private fun dialogShot(scenario: androidx.test.core.app.ActivityScenario<*>, path: String) = scenario.onActivity { activity ->
        val root = activity.window.decorView
        // The bitmap has the activity's size; the dialog is drawn centred on it, and a dialog
        // larger than the activity gets a negative offset and is cropped.
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        root.draw(canvas)
        // Needs a dialog on screen: it takes Robolectric's latest one.
        val window = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f)
        window.draw(canvas)
        java.io.File(path).outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun reserveNeedingVerificationLaunchesTheSdkThenShowsInProgress() {
        signUp("20001301", "Vera")
        // The returned id is the one the reserve answer names; the token request must carry
        // exactly it.
        val verificationId = backend.requiresVerification("+37120001301")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            tapVehicle("B201")
            reserveOrCancel()
            idleUntil { route == "idVerificationRequiredRoute/{argumentPlaceholder}" && shows("Verify your identity") }
            assertTrue(shows("Take a photo of your ID and a selfie before you ride."))
            dialogShot(scenario, "target/id-verification-required.png")
            compose.onNodeWithText("Verify").performClick()
            // The token of the verification the reserve answer named, then the SDK; the dialog closes after its launch.
            idleUntil { route == "homeRoute" }
            // single() fails if the id parameter repeats, and the list holds one entry per token
            // request, so only exactly one request for that id passes.
            assertEquals(listOf(verificationId), tokenCalls().map { it.params["user_verification_id"]?.single() })
            // Any log line under the SDK's tag counts as its launch.
            assertTrue(ShadowLog.getLogsForTag("SNSMobileSDK").isNotEmpty())
            assertTrue(backend.verificationInProgressOf("+37120001301"))
            // The side menu reloads the user; its wallet row then shows the verification in progress.
            openWalletFromMenu()
            idleUntil { route == "idVerificationInProgressRoute" && shows("Verification in progress") }
            dialogShot(scenario, "target/id-verification-in-progress.png")
            compose.onNodeWithText("OK").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
        }
    }

    @Test
    fun askedRiderIsSentFromTheMenuToTheRequiredScreenAndCanClose() {
        signUp("20001303", "Vilma")
        backend.requiresVerification("+37120001303")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && component.sessionRepository.get().userFlow.value != null }
            openWalletFromMenu()
            idleUntil { route == "idVerificationRequiredRoute/{argumentPlaceholder}" && shows("Verify your identity") }
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
            // Close ends the flow before any token request, and the backend never marks the
            // verification as started.
            assertTrue(tokenCalls().isEmpty())
            assertFalse(backend.verificationInProgressOf("+37120001303"))
        }
    }

    @Test
    fun tokenRefusedForAnOutdatedVerificationShowsTheErrorAndLaunchesNothing() {
        signUp("20001304", "Valts")
        backend.requiresVerification("+37120001304")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            tapVehicle("B201")
            reserveOrCancel()
            idleUntil { route == "idVerificationRequiredRoute/{argumentPlaceholder}" && shows("Verify your identity") }
            // The backend asks for a newer verification meanwhile; the one the dialog holds is refused.
            backend.requiresVerification("+37120001304")
            compose.onNodeWithText("Verify").performClick()
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
            // Exactly one token request, the refused one, with no retry.
            assertEquals(1, tokenCalls().size)
            assertTrue(compose.onAllNodesWithText("Unknown verification", substring = true).fetchSemanticsNodes().isNotEmpty())
            assertTrue(ShadowLog.getLogsForTag("SNSMobileSDK").isEmpty())
            assertFalse(backend.verificationInProgressOf("+37120001304"))
        }
    }

    @Test
    fun verifiedRiderPassesTheMenuGuard() {
        signUp("20001302", "Viktor")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" && component.sessionRepository.get().userFlow.value != null }
            // This rider has no required verification, so the guard lets the wallet row through to
            // the wallet route.
            openWalletFromMenu()
            idleUntil { route == "walletRoute/{argumentPlaceholder}" }
            assertEquals("walletRoute/{argumentPlaceholder}", route)
        }
    }
}
