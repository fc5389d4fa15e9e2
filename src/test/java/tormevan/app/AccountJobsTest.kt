package tormevan.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import standin.ImageCaptureStandIn
import standin.SmsRetrieverHost
import standin.SmsRetrieverStandIn

/**
 * Account and onboarding (area B): registration, log in with the SMS code, country, ID photos,
 * legal documents, profile, language, log out, delete account, fleets; each reached from the
 * app's start through its screens, checked on the screen and in what the backend stand-in received.
 */
@Config(
    shadows = [SmsRetrieverStandIn::class, ImageCaptureStandIn::class],
    instrumentedPackages = ["com.google.android.gms.auth.api.phone", "androidx.camera.core"],
)
class AccountJobsTest : AppRun() {
    @Before
    fun noExit() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { Exception("EXIT $status").printStackTrace(System.out); System.out.flush() }
        })
    }

    @Before
    fun phone() {
        SmsRetrieverHost.reset()
        backend.onSmsSent = { _, text -> SmsRetrieverHost.receive(text) }
    }

    @After
    fun noPhone() {
        backend.onSmsSent = null
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun b1_registers() {
        launch().use { scenario ->
            val prev = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT"); e.printStackTrace(System.out); prev?.uncaughtException(t, e) }
            idleUntil { shows("name.placeholder") }
            compose.onNodeWithText("name.placeholder").performTextInput("Ilze Ozola")
            compose.onNodeWithText("email.placeholder").performTextInput("ilze@example.com")
            compose.onNodeWithText("+1").performClick()
            idleUntil { route == "chooseCountryRoute" }
            settle()
            screenshot(scenario, "target/a11-country.png")
            compose.onNode(hasSetTextAction()).performTextInput("Latv")
            idleUntil { shows("Latvia") }
            compose.onNodeWithText("Latvia").performClick()
            idleUntil { route == "registrationRoute" && shows("+371") }
            compose.onNodeWithText("phone.placeholder").performTextInput("20000021")
            settle()
            screenshot(scenario, "target/a11-reg.png")
            compose.onNodeWithText("Continue").performScrollTo().performClick()
            println("STEP continue clicked")
            idleUntil { route?.startsWith("phoneConfirmationRoute") == true }
            println("STEP confirmation " + route)
            repeat(10) { settle(); println("STEP settled $it " + route) }
            screenshot(scenario, "target/a11-confirm.png")
            println("STEP shot")
            idleUntil { route == "homeRoute" }
            println("ROUTE " + route)
            backend.calls.forEach { println("CALL ${it.method} ${it.path} ${it.params}") }
        }
    }
}
