package tormevan.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.base.AppComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.NoOutsideHosts
import standin.PlayServicesAvailable
import standin.RiderBackend
import tormevan.app.features.SecondActivity

/**
 * The app's start (jobs A1 to A3): the manifest's RiderApplication and SecondActivity under
 * Robolectric, against the backend stand-in. startsAndShowsRoot is also the README's start command
 * and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class StartTest {
    private val app get() = ApplicationProvider.getApplicationContext<RiderApplication>()
    private val component get() = app.generatedComponent() as AppComponent
    private val navigator get() = component.timeSource.get()
    private val route get() = runCatching { navigator.navController.currentDestination?.route }.getOrNull()

    companion object {
        private lateinit var backend: RiderBackend

        /** Before any Application is created: the app reads the base URLs when it builds its graph. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            NoOutsideHosts.install()
            backend = RiderBackend().start().also { it.useAsBackend() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    @Before
    fun start() {
        // The app's Firebase project is not in the sources; Crashlytics (the Navigator's log) runs
        // on a local one and sends nothing.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("rider").setApiKey("local").build())
    }

    @After
    fun stop() {
        backend.minimumAppVersion = "7.00"
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startsAndShowsRoot() {
        ActivityScenario.launch(SecondActivity::class.java).use { scenario ->
            idleUntil { route == "registrationRoute" }
            // The splash fades out 300 ms after the first navigation.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            scenario.onActivity { activity ->
                assertEquals("rootGraph", navigator.navController.graph.route)
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target").mkdirs()
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    @Test
    fun withoutTokenGoesToRegistration() {
        ActivityScenario.launch(SecondActivity::class.java).use {
            idleUntil { route == "registrationRoute" }
            assertEquals("registrationRoute", route)
        }
    }

    @Test
    fun withTokenLoadsUserAndGoesHome() {
        val users = component.sessionRepository.get()
        runBlocking {
            val request = users.requestSms("20000011", "+371", isLogin = false)
            val verified = users.verifySmsCode(request.phoneToken!!, backend.codeSentTo("+37120000011")!!)
            users.register("ada@example.com", "Ada", emptyList(), agreeMarketing = true, phoneToken = verified.phoneToken)
        }
        ActivityScenario.launch(SecondActivity::class.java).use {
            idleUntil { route == "homeRoute" }
            assertEquals("homeRoute", route)
            assertTrue(backend.calls.any { it.method == "GET" && it.path == "/api/v1/user" })
        }
    }

    @Test
    fun updateRequiredShowsMandatoryUpdate() {
        backend.minimumAppVersion = "8.00"
        ActivityScenario.launch(SecondActivity::class.java).use {
            idleUntil { route?.startsWith("mandatoryUpdateRoute/") == true }
            assertEquals("mandatoryUpdateRoute/{argumentPlaceholder}", route)
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }
}
