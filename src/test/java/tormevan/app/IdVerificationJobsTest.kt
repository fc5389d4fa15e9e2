package tormevan.app

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.sidebar.NavigateToWalletAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import tormevan.app.ui.screens.home.HomeViewModel
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/**
 * Identity verification (issue 13, job B12). The home screen and its side menu are not in the
 * build yet: the tests run the code they call, as they call it — the vehicle card's reserve
 * (VehicleCardViewModel.reserveVehicle, which reacts to "verification required"), the side
 * menu's open (HomeViewModel.openNavigationDrawer, which reloads the user) and its wallet row
 * (SidebarViewModel's IdVerificationGuard.runIfVerified with NavigateToWalletAction).
 */
class IdVerificationJobsTest : AppRun() {

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The token requests this test sent (the stand-in serves the whole class). */
    private fun tokenCalls() = backend.calls.drop(firstCall).filter { it.path == "/api/v1/user/sumsub/access/token" }

    private val firstCall = backend.calls.size

    private inline fun <reified T : androidx.lifecycle.ViewModel> model(scenario: androidx.test.core.app.ActivityScenario<*>): T {
        var model: T? = null
        scenario.onActivity { model = ViewModelProvider(it as ComponentActivity)[T::class.java] }
        return model!!
    }

    private fun openWalletFromMenu(scenario: androidx.test.core.app.ActivityScenario<*>) {
        val sidebar = model<SidebarViewModel>(scenario)
        scenario.onActivity { sidebar.logger.runIfVerified(NavigateToWalletAction("SHARING", {}, sidebar)) }
    }

    /** Writes the dialog window on top (the screens are dialogs, drawn in their own window) over the activity to [path]. */
    private fun dialogShot(scenario: androidx.test.core.app.ActivityScenario<*>, path: String) = scenario.onActivity { activity ->
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        root.draw(canvas)
        val window = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f)
        window.draw(canvas)
        java.io.File(path).outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun reserveNeedingVerificationLaunchesTheSdkThenShowsInProgress() {
        signUp("20001301", "Vera")
        val verificationId = backend.requiresVerification("+37120001301")
        launch().use { scenario ->
            idleUntil { route == "homeRoute" }
            val card = model<VehicleCardViewModel>(scenario)
            scenario.onActivity { card.reserveVehicle(card.viewModelScope, 101, "Scooter A101", emptyList()) }
            idleUntil { route == "idVerificationRequiredRoute/{argumentPlaceholder}" && shows("Verify your identity") }
            assertTrue(shows("Take a photo of your ID and a selfie before you ride."))
            dialogShot(scenario, "target/id-verification-required.png")
            compose.onNodeWithText("Verify").performClick()
            // The token of the verification the reserve answer named, then the SDK; the dialog closes after its launch.
            idleUntil { route == "homeRoute" }
            assertEquals(listOf(verificationId), tokenCalls().map { it.params["user_verification_id"]?.single() })
            assertTrue(ShadowLog.getLogsForTag("SNSMobileSDK").isNotEmpty())
            assertTrue(backend.verificationInProgressOf("+37120001301"))
            // The side menu reloads the user; its wallet row then shows the verification in progress.
            val home = model<HomeViewModel>(scenario)
            scenario.onActivity { home.openNavigationDrawer() }
            idleUntil { home.userRepository.userFlow.value?.isDocumentVerificationRequired == false }
            openWalletFromMenu(scenario)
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
            openWalletFromMenu(scenario)
            idleUntil { route == "idVerificationRequiredRoute/{argumentPlaceholder}" && shows("Verify your identity") }
            compose.onNodeWithText("Close").performClick()
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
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
            val card = model<VehicleCardViewModel>(scenario)
            scenario.onActivity { card.reserveVehicle(card.viewModelScope, 102, null, emptyList()) }
            idleUntil { route == "idVerificationRequiredRoute/{argumentPlaceholder}" && shows("Verify your identity") }
            // The backend asks for a newer verification meanwhile; the one the dialog holds is refused.
            backend.requiresVerification("+37120001304")
            compose.onNodeWithText("Verify").performClick()
            idleUntil { route == "apiErrorRoute/{argumentPlaceholder}" }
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
            openWalletFromMenu(scenario)
            idleUntil { route == "walletRoute/{argumentPlaceholder}" }
            assertEquals("walletRoute/{argumentPlaceholder}", route)
        }
    }
}
