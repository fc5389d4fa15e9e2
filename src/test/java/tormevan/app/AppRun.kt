/*
 * Boots the rider app under Robolectric, with Play Services and the map classes shadowed, and
 * gives job tests one shared harness: the compose rule, accessors into the app's component graph,
 * and helpers that advance the main looper and Compose's frame clock together. One RiderBackend
 * serves a whole test class and is started before any Application exists. Before each test,
 * Firebase, location permission, a location fix and FileProvider's root cache are set up; after
 * each test, the backend's minimum version and the location and map state are put back. A test
 * calls signUp before launch so the app starts signed in, then moves through screens with
 * idleUntil, tapVehicle, sideButton or touchMap.
 */
package tormevan.app

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.google.android.gms.maps.model.Marker
import tormevan.app.data.vehicle.Vehicle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.base.AppComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.NoOutsideHosts
import standin.PlayServicesAvailable
import standin.PlayServicesLocation
import standin.ShadowBitmapDescriptorFactory
import standin.ShadowCameraUpdateFactory
import standin.ShadowCircle
import standin.ShadowGoogleMap
import standin.ShadowMarker
import standin.ShadowPolygon
import standin.ShadowPolyline
import standin.ShadowSupportMapFragment
import standin.StandInLocation
import standin.StandInMapView
import standin.StandInMaps
import standin.RiderBackend
import tormevan.app.features.SecondActivity

/**
 * The app as a rider starts it: the manifest's RiderApplication and the launcher SecondActivity
 * under Robolectric, against the backend stand-in. Job tests extend it, reach their job through
 * the screens with [compose] (onNodeWithText, performClick, performTextInput) and check what the
 * screen shows and what [backend] received.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [PlayServicesAvailable::class, ShadowSupportMapFragment::class, ShadowGoogleMap::class, ShadowMarker::class, ShadowPolygon::class, ShadowCircle::class, ShadowPolyline::class, ShadowCameraUpdateFactory::class, ShadowBitmapDescriptorFactory::class, PlayServicesLocation::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.maps", "com.google.android.gms.location"],
)
abstract class AppRun {
    /**
     * The rule starts no activity of its own: launch() does, and the rule only finds the Compose
     * hierarchy that activity sets up and drives its mainClock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are getters, so each access reads the current test's Application and graph rather than
     * keeping one from an earlier test.
     */
    val app get() = ApplicationProvider.getApplicationContext<RiderApplication>()
    val component get() = app.generatedComponent() as AppComponent
    /**
     * The Navigator is read from the component's timeSource provider, and its navController is
     * what route and hold work on.
     */
    val navigator get() = component.timeSource.get()
    /**
     * Gives null both when no destination is current and when reading the controller throws, so
     * polls such as idleUntil { route == "homeRoute" } just keep waiting.
     */
    val route get() = runCatching { navigator.navController.currentDestination?.route }.getOrNull()

    companion object {
        // Shared by every test in the class: startBackend sets it, stopBackend closes it, and
        // resetBackend puts back what a test may change.
        lateinit var backend: RiderBackend

        /** Before any Application is created: the app reads the base URLs when it builds its graph. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            NoOutsideHosts.install()
            // The backend is started before useAsBackend is applied to it, and both happen in
            // @BeforeClass, ahead of the Application that reads the base URLs.
            backend = RiderBackend().start().also { it.useAsBackend() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    /**
     * Robolectric makes a new Application per test, so the check runs against the current app;
     * initializing the default FirebaseApp a second time would throw.
     */
    @Before
    fun startFirebase() {
        // The app's Firebase project is not in the sources; Crashlytics (the Navigator's log) runs
        // on a local one and sends nothing.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("rider").setApiKey("local").build())
    }

    /**
     * The phone as most riders have it: location allowed and a fix at hand (Riga's old town), so the
     * home shows its map. A test that needs the location dialogs takes them away itself
     * ([noLocation]).
     */
    @Before
    fun locationAllowed() {
        // Both fine and coarse permissions are granted, so code that checks either one finds
        // location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        StandInLocation.moveTo(56.9500, 24.1060)
    }

    /**
     * FileProvider keeps each authority's roots in a static map, built from the first test's data
     * directories; every test has new ones, so the map is emptied and this test's roots are read.
     */
    @Before
    fun forgetFileProviderRoots() {
        // sCache is a private static field, so it is reached by reflection and read with
        // get(null); this depends on AndroidX FileProvider keeping that field name.
        val roots = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        // Clears while holding the map's own monitor, the same lock FileProvider takes around its
        // lookups.
        synchronized(roots) { roots.clear() }
    }

    /** The phone before the rider allowed location: no permission, no fix. */
    fun noLocation() {
        // Runs inside a test after the @Before steps, so it overrides locationAllowed; it has to
        // come before launch() for the app to start without permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        StandInLocation.reset()
    }

    @After
    fun resetBackend() {
        // The backend outlives single tests, so a test that raises the minimum app version must
        // not leave it raised for the next one.
        backend.minimumAppVersion = "7.00"
        // StandInLocation and StandInMaps keep static state, so both are emptied here, whatever
        // the test did.
        StandInLocation.reset()
        StandInMaps.reset()
    }

    /**
     * Tests wrap the scenario in use { }, which closes the activity at the end of the block.
     */
    fun launch(): ActivityScenario<SecondActivity> = ActivityScenario.launch(SecondActivity::class.java)

    /**
     * Runs the main looper, moving its clock on 50 ms a step (so delays on the main dispatcher, such
     * as the Navigator's wait before it reads a navigation result, run out), and Compose's frame
     * clock (which [compose] drives) until [condition] holds, 20 s at most.
     */
    fun idleUntil(condition: () -> Boolean) {
        // The 20 s limit is wall-clock time, not looper time. The condition is checked before each
        // step, so nothing runs when it already holds. On timeout the loop simply ends, and the
        // caller's next assertion is what fails.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) step()
    }

    /** Lets animations (the splash's fade, sheets) run for about a second. */
    fun settle() = repeat(50) { step() }

    /** Lets about [millis] of main-looper time pass. */
    fun pause(millis: Long) {
        // Also wall-clock: each step advances the looper by 50 ms but sleeps only 10 ms of real
        // time, so pause(100) can move the looper on by up to about 500 ms.
        val end = System.currentTimeMillis() + millis
        idleUntil { System.currentTimeMillis() > end }
    }

    /** A route whose screen is not in the build: held with a plain destination ([content]) so the navigation to it can be seen. */
    fun hold(pattern: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}) = compose.runOnUiThread {
        // Changing the graph must happen on the main thread, hence runOnUiThread; the findNode
        // check makes a second hold of the same pattern do nothing.
        val nav = navigator.navController
        if (nav.graph.findNode(pattern) == null) {
            nav.graph.addDestination(ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java), content).apply { route = pattern })
        }
    }

    /** [pattern] with [args] as the code's route builders place them: Moshi JSON, '%' and '+' escaped, URL-encoded. */
    inline fun <reified T> route(pattern: String, args: T): String {
        // The reified T gives Moshi the class for the adapter, so args must be a type Moshi can
        // serialize by reflection.
        val json = Moshi.Builder().build().adapter(T::class.java).toJson(args)
        // Order matters: '%' is escaped before '+' is. Tracing "1+2": it becomes "1%2B2", and
        // URLEncoder then turns that into "1%252B2". Escaping '+' first would have its '%' escaped
        // again.
        return pattern.replace("{argumentPlaceholder}", URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"))
    }

    private fun step() {
        // Robolectric's main looper is paused, so nothing posted to it runs until its clock is
        // moved on; 50 ms a step lets delayed main-dispatcher work come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The empty compose rule does not move the frame clock by itself, so each step advances it
        // by one frame alongside the looper.
        compose.mainClock.advanceTimeByFrame()
        // Real time for work on other threads, such as requests to the backend, so that their
        // results can reach the main looper in a later step.
        Thread.sleep(10)
    }

    /** Registers a rider through the app's own repositories, as the registration screens do; the app then starts with its token. */
    fun signUp(phone: String, name: String, email: String = "${name.lowercase()}@example.com") {
        // Goes through sessionRepository on the test thread with runBlocking, before any activity
        // exists, so the stored token is in place when launch() starts the app.
        val users = component.sessionRepository.get()
        runBlocking {
            // requestSms(…, isLogin = false) starts a registration, not a login, with "+371" as
            // the country code.
            val request = users.requestSms(phone, "+371", isLogin = false)
            // The code is the one the backend recorded for the full number, e.g. "+37120000101"
            // for phone "20000101"; a missing phoneToken or code makes the !! throw and stops
            // sign-up.
            val verified = users.verifySmsCode(request.phoneToken!!, backend.codeSentTo("+371$phone")!!)
            // register uses the phoneToken returned by verification, not the one from the SMS
            // request.
            users.register(email, name, emptyList(), agreeMarketing = true, phoneToken = verified.phoneToken)
        }
    }

    /** [nr]'s marker on the home map, once the map holds it. */
    fun vehicleMarker(nr: String): Marker? = StandInMaps.last?.markers?.firstOrNull { (StandInMaps.marker(it).tag as? Vehicle)?.nr == nr }

    /** Taps [nr]'s marker on the home map, as the rider does: its card opens. */
    fun tapVehicle(nr: String) {
        // Markers reach the map only after the vehicle list loads, so the tap waits until
        // vehicleMarker finds one tagged with this nr.
        idleUntil { vehicleMarker(nr) != null }
        // The map tap runs on the UI thread, as a real marker click would.
        compose.runOnUiThread { StandInMaps.last!!.tap(vehicleMarker(nr)!!) }
        // The card counts as open once its "start.ride" text is in the tree.
        idleUntil { compose.onAllNodesWithText("start.ride").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The vehicle card's round button left of its start button, in its row: reserve (clock) or cancel the reservation. */
    fun reserveOrCancel() {
        // boundsInRoot gives root coordinates, the same space that click() uses on the root node
        // below.
        val start = compose.onNode(hasText("start.ride") and hasClickAction()).fetchSemanticsNode().boundsInRoot
        // Every string contains "", so hasText("", substring = true) matches any node with text;
        // negating it leaves clickable nodes without text, such as the icon buttons.
        val round = compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            .single { it.boundsInRoot.right <= start.left && it.boundsInRoot.center.y == start.center.y }
        // Clicks at a point on the root instead of on the node, as a finger would.
        compose.onAllNodes(isRoot())[0].performTouchInput { click(round.boundsInRoot.center) }
    }

    /**
     * Taps the round button at [index] down the home map's right side (menu, location, filter), top first.
     * The panel grows upward by the filter button once the vehicle types are known, and animates its size,
     * so the place to tap is read only once the panel holds all three buttons and stays put over a settle.
     */
    fun sideButton(index: Int) {
        // Holds the positions seen on the previous poll; the panel counts as stable only when a
        // poll sees the same three positions again.
        var buttons = emptyList<Rect>()
        idleUntil {
            // With a root width of 1080 px, a button must start right of 540 and be narrower than
            // 270, and also narrower than 1.5 times its own height.
            val width = compose.onAllNodes(isRoot())[0].fetchSemanticsNode().size.width
            val now = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
                .filter { it.left > width / 2 && it.width < it.height * 1.5f && it.width < width / 4 }
                .sortedBy { it.top }
            (now.size == 3 && now == buttons).also { buttons = now; if (!it) settle() }
        }
        // index follows the top-first sort: 0 is the top button.
        compose.onAllNodes(isRoot())[0].performTouchInput { click(buttons[index].center) }
    }

    /** The map view in [view]'s tree, if it holds one. */
    fun mapView(view: View): View? = view as? StandInMapView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    /** A finger's tap on the window where the home map shows [position] (down, then up at one place). */
    fun touchMap(scenario: ActivityScenario<SecondActivity>, position: LatLng) {
        scenario.onActivity { activity ->
            val mapView = mapView(activity.window.decorView)!!
            // toScreen gives a point relative to the map view, so the view's offset in the window
            // is added to make window coordinates.
            val origin = IntArray(2).also { mapView.getLocationInWindow(it) }
            val at = StandInMaps.last!!.toScreen(position)
            // Down and up share one timestamp and one position, so the map sees a tap, not a drag
            // or long press.
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, (origin[0] + at.x).toFloat(), (origin[1] + at.y).toFloat(), 0)
                // Dispatched from the decor view, so the touch passes through the whole view tree
                // as a real touch does.
                activity.window.decorView.dispatchTouchEvent(event)
                // Each obtained event is recycled right after dispatch.
                event.recycle()
            }
        }
        // Lets the sheet that the tap opens come up.
        settle()
    }

    /** Writes what the activity's window shows to [path] (a PNG). */
    fun screenshot(scenario: ActivityScenario<SecondActivity>, path: String) = scenario.onActivity { activity ->
        val view = activity.window.decorView
        // Sized to the decor view, so the view must already have been laid out; NATIVE graphics
        // mode is what makes draw() put real pixels in the bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates missing parent directories such as target/ before the file is written.
        File(path).parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect on the output.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
