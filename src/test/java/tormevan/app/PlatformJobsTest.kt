package tormevan.app

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertCountEquals
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.home.compose.ObserveDeepLinkScreenAction
import app.preferences.AppPreferencesRepositoryBase
import app.preferences2.RiderAppPreferencesRepository
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.messaging.RemoteMessage
import com.onesignal.NotificationOpenedReceiver
import com.onesignal.OneSignalPushes
import io.branch.referral.BranchServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okio.buffer
import okio.source
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import standin.BarcodeScanningStandIn
import standin.DeviceCamera
import standin.ImageAnalysisStandIn
import standin.installBackCamera
import standin.startMlKit
import phoneconfirmation.SmsRetrieverReceiver
import standin.StandInLocation
import standin.StandInMaps
import tormevan.app.features.SecondActivity
import tormevan.app.firebase.FirebaseMessagingServiceImpl
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The platform jobs from the app's start: location pings, settings and translations,
 * push, deep links, the session token, what stays on disk, and the manifest's entries; and the
 * camera permission as the vehicle-code scanner asks for it.
 */
class PlatformJobsTest : AppRun() {
    /**
     * The caller closes the scenario through use; returning after the home route means each test
     * body starts on the home.
     */
    private fun home(): ActivityScenario<*> = launch().also { idleUntil { route == "homeRoute" } }

    /**
     * Fetched through the component on every read rather than kept in a field.
     */
    private val prefs: RiderAppPreferencesRepository get() = component.preferences2.get()

    /** Where this test's calls begin (the stand-in serves the whole class; other tests' homes ping too). */
    private var mark = 0

    /**
     * Only the calls after mark; in tests that never set mark it stays 0, and they see every call.
     */
    private fun loadAppPings() = backend.calls.drop(mark).filter { it.path == "/api/v1/user/load/app" }

    @Test
    fun locationFixesSendLoadAppPingUntilOutsideServiceArea() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Location allowed, but the phone has no fix yet: the first ping comes with the first fix.
        StandInLocation.reset()
        signUp("20000201", "Lena")
        // Set after the sign-up so its calls are excluded.
        mark = backend.calls.size
        home().use {
            // The map screen starts the location updates once the rider is signed in.
            idleUntil { StandInLocation.updatesRequested > 0 }
            // A fix inside the service area; 56.9496 and 24.1052 must come back as the ping's
            // exact text.
            StandInLocation.moveTo(56.9496, 24.1052)
            idleUntil { loadAppPings().isNotEmpty() }
            // The fix's ping (the live home may refresh the updates and ping again with the same fix).
            val ping = loadAppPings().first()
            // ?.single() fails if a parameter repeats, and a missing one gives null, which fails
            // the equality.
            assertEquals("56.9496", ping.params["user_latitude"]?.single())
            assertEquals("24.1052", ping.params["user_longitude"]?.single())
            // The version sent is 7.01, the same value the settings request carries in the next
            // test.
            assertEquals("7.01", ping.params["app_version"]?.single())
            val observer = component.locationObserver.get()
            // Outside the service area the backend answers a status other than "0": pings pause.
            Thread.sleep(200)
            StandInLocation.moveTo(10.0, 10.0)
            // The comment above ties the pause to the backend's answer to the ping from outside
            // the area.
            idleUntil { observer.paused }
            assertTrue(observer.paused)
            // Counted after the pause, so the comparison below covers only the fix back inside the
            // area.
            val pings = loadAppPings().size
            StandInLocation.moveTo(56.95, 24.11)
            settle()
            // Settle, a wall-clock wait, then settle again give any ping that would follow the fix
            // time to be recorded; the count must still match.
            Thread.sleep(300)
            settle()
            // Pings stay paused even for a fix inside the area again.
            assertEquals(pings, loadAppPings().size)
        }
    }

    @Test
    fun settingsAndTranslationsLoadAndSwitchWithLanguage() {
        signUp("20000202", "Lauma")
        home().use {
            // Both are read through value, so the waits below poll their current state.
            val translations = component.backgroundSyncRepository.get().localizations
            val settings = component.notificationRepository.get().currentSettings
            // The settings and the translations load side by side: both are waited for.
            idleUntil { translations.value.translate("close.button") == "Close" && settings.value != null }
            // The settings request carries the app version as a single-entry list.
            assertTrue(backend.calls.any { it.path == "/api/v1/user/app/settings" && it.params["app_version"] == listOf("7.01") })
            assertEquals("EN", backend.calls.last { it.path == "/api/v1/user/localization" }.params["code"]?.single())
            assertEquals(true, settings.value?.mapSideButtonsFlow)
            // The language switch as the change-language screen makes it: the user's language on
            // the backend, then the new translations.
            runBlocking {
                // The user's language is changed on the backend first, seen below as a PUT with
                // language LV, and kept in the preferences.
                component.sessionRepository.get().updateUserLanguageCode("LV")
                // Must return true; the wait below then sees close.button in Latvian.
                assertTrue(component.backgroundSyncRepository.get().updateLocalization("LV", null))
            }
            idleUntil { translations.value.translate("close.button") == "Aizvērt" }
            assertEquals("Aizvērt", translations.value.translate("close.button"))
            assertEquals("LV", backend.calls.last { it.path == "/api/v1/user" && it.method == "PUT" }.params["language"]?.single())
            // The chosen language is kept in the preferences, not only on the backend.
            assertEquals("LV", runBlocking { prefs.getPreferences().first().appLanguageCode })
            // Later requests carry the new language.
            runBlocking { component.sessionRepository.get().getUser() }
            // The language travels as a request header on the next user load, not as a parameter.
            assertEquals("LV", backend.calls.last { it.path == "/api/v1/user" }.headers["language"])
        }
    }

    @Test
    fun openedPushStoresItsScreenAndForegroundPushShowsOnlyWhenAsked() {
        signUp("20000203", "Pia")
        home().use {
            // A notification whose data names no screen opens nothing and stores nothing.
            val plain = OneSignalPushes.payload("6f1c8a2e-0000-4000-8000-000000000004", "Spring", "Rides for less", JSONObject().put("campaign", "spring"))
            // Creating the activity hands the payload to the opened handler; the home behind it
            // stays where it was.
            Robolectric.buildActivity(NotificationOpenedReceiver::class.java, Intent(app, NotificationOpenedReceiver::class.java)
                .putExtra("onesignalData", plain.toString()).putExtra("androidNotificationId", 40)).create()
            settle()
            assertEquals("homeRoute", route)
            assertEquals("", runBlocking { prefs.getPreferences().first().deepLinkScreen })
            // The rider taps a OneSignal notification: OneSignal's open activity gets the payload
            // and the app's opened handler stores the screen it names.
            val payload = OneSignalPushes.payload("6f1c8a2e-0000-4000-8000-000000000001", "Level up", "You reached Silver", JSONObject().put("screen", "loyalty"))
            val open = Intent(app, NotificationOpenedReceiver::class.java)
                .putExtra("onesignalData", payload.toString())
                .putExtra("androidNotificationId", 41)
            Robolectric.buildActivity(NotificationOpenedReceiver::class.java, open).create()
            // The home, open behind it, handles the stored screen: the loyalty screen, and the store cleared.
            idleUntil { route == "loyaltyRoute" }
            assertEquals("loyaltyRoute", route)
            // The home clears the stored screen once it opened it, so it opens only once.
            assertEquals("", runBlocking { prefs.getPreferences().first().deepLinkScreen })

            // A push arriving while the app is open shows only when its data asks for it.
            val handler = OneSignalPushes.foregroundHandler!!
            val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
            // Data without showInForeground: this one must not show.
            handler.notificationWillShowInForeground(OneSignalPushes.receivedEvent(app, OneSignalPushes.payload("6f1c8a2e-0000-4000-8000-000000000002", "Ride ended", "Thanks", JSONObject())))
            handler.notificationWillShowInForeground(OneSignalPushes.receivedEvent(app, OneSignalPushes.payload("6f1c8a2e-0000-4000-8000-000000000003", "Promo", "RIDE5 gives 5 EUR", JSONObject().put("showInForeground", true))))
            // Waits for the first notification; the settle after it gives the other one time to
            // appear if it would.
            idleUntil { notifications.size() > 0 }
            settle()
            // android.title is the Notification extra holding the title; only Promo may be posted.
            assertEquals(listOf("Promo"), notifications.allNotifications.map { it.extras.getString("android.title") })
        }
    }

    @Test
    fun storedDeepLinkScreenIsHandledOnceAndCleared() {
        signUp("20000204", "Dina")
        home().use { scenario ->
            var model: HomeViewModel? = null
            // The home's own view model, taken from the activity's ViewModel store, so the action
            // works on the instance the screen uses.
            scenario.onActivity { model = ViewModelProvider(it as androidx.activity.ComponentActivity)[HomeViewModel::class.java] }
            runBlocking { prefs.setDeepLinkScreen("wallet") }
            // Run on the navigator's scope and cancelled below once the store is empty, so it does
            // not outlive the test.
            val observing = navigator.scope.launch { ObserveDeepLinkScreenAction(model!!)() }
            // Only "loyalty" opens a screen; any other stored screen is dropped and cleared.
            idleUntil { runBlocking { prefs.getPreferences().first().deepLinkScreen }.isEmpty() }
            observing.cancel()
            assertEquals("", runBlocking { prefs.getPreferences().first().deepLinkScreen })
            // The wallet value is dropped, so the route never leaves the home.
            assertEquals("homeRoute", route)
        }
    }

    @Test
    fun oldTokenIsRefreshedAtStart() {
        signUp("20000205", "Toms")
        val before = runBlocking { prefs.getPreferences().first().accessToken }
        // Backdates the token's last update by 15 days: 15L * 24 * 3600 * 1000 = 1,296,000,000 ms,
        // the L keeping the product a Long.
        runBlocking { prefs.dataStore.edit { it[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenLastUpdateKey] = System.currentTimeMillis() - 15L * 24 * 3600 * 1000 } }
        home().use {
            // No wait for the refresh: it must already be done by the time home() returns on the
            // home route.
            assertTrue(backend.calls.any { it.path == "/api/v1/user/token/refresh" })
            val after = runBlocking { prefs.getPreferences().first() }
            assertNotEquals(before, after.accessToken)
            // The new timestamp must fall within the last minute, so the refresh also reset the
            // token's age.
            assertTrue(after.accessTokenLastUpdateTimestamp > System.currentTimeMillis() - 60_000)
        }
    }

    @Test
    fun expiredSessionLogsOut() {
        signUp("20000206", "Ella")
        // Ends the phone's sessions on the backend after the sign-up, so the token stored on the
        // device no longer works when the app starts.
        backend.endSessions("+37120000206")
        // launch, not home(): the home route never comes, the registration route does.
        launch().use {
            idleUntil { route == "registrationRoute" }
            assertEquals("registrationRoute", route)
            // The logout also empties the stored token.
            assertEquals("", runBlocking { prefs.getPreferences().first().accessToken })
        }
    }

    @Test
    fun roomAndDataStoreKeepWhatTheyHoldOnDisk() {
        signUp("20000207", "Rolf")
        // The scenario is closed before the files are read, as for an app that stopped.
        home().use {
            val translations = component.backgroundSyncRepository.get().localizations
            idleUntil { translations.value.translate("close.button") == "Close" }
        }
        // What a restarted app reads: the database file and the preferences file as written.
        val db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("atommobility.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
        // The translation the home loaded must be a row of the Localization table; the backticks
        // quote the column name key.
        db.rawQuery("SELECT value FROM Localization WHERE `key` = ?", arrayOf("close.button")).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("Close", c.getString(0))
        }
        db.close()
        // Parses the preferences file itself with DataStore's serializer, not through the
        // repository.
        val stored = runBlocking { PreferencesSerializer.readFrom(File(app.filesDir, "datastore/rider_preferences.preferences_pb").source().buffer()) }
        assertEquals(runBlocking { prefs.getPreferences().first().accessToken }, stored[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenKey])
        // Guards the equality above, which two missing or empty tokens would also pass.
        assertFalse(stored[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenKey].isNullOrEmpty())
    }

    @Test
    fun manifestEntriesServeFcmFileProviderOneSignalExtensionAndSmsReceiver() {
        signUp("20000208", "Mara")
        home().use {
            // FCM: the Play services host hands a message to the service the manifest names for
            // MESSAGING_EVENT; a push that is not Intercom's is dropped.
            val services = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            // single() also requires that exactly one service in the package answers
            // MESSAGING_EVENT.
            assertEquals(FirebaseMessagingServiceImpl::class.java.name, services.single().serviceInfo.name)
            val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()
            // A message with only an id and a title, not Intercom's, so no notification may be
            // posted.
            service.onMessageReceived(RemoteMessage(Bundle().apply { putString("google.message_id", "m1"); putString("title", "Hi") }))
            assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).size())

            // The file provider shares a file of the app's cache under its authority.
            val photo = File(app.cacheDir, "park.jpg").apply { writeText("photo") }
            // getUriForFile throws unless the authority is one a declared FileProvider owns.
            val uri = FileProvider.getUriForFile(app, "moin.app.fileprovider", photo)
            // cache is the path name the provider maps the cache directory to, followed by the
            // file name.
            assertEquals("content://moin.app.fileprovider/cache/park.jpg", uri.toString())
            // Reading the file back through the content resolver shows the provider serves it, not
            // just names it.
            assertEquals("photo", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())

            // OneSignal built the notification service extension the manifest names.
            assertTrue(OneSignalPushes.serviceExtension is RemoteNotificationReceivedHandler)

            // The SMS receiver, registered at runtime as the phone-confirmation screen does, takes
            // the code from a retrieved SMS; a timed-out retrieval gives none.
            val receiver = SmsRetrieverReceiver()
            // The retrieved SMS comes from Play services, which holds the SEND permission the
            // receiver requires of its sender.
            shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
            // Registered with the SEND permission required of the sender and exported, since the
            // broadcast comes from outside the app.
            ContextCompat.registerReceiver(app, receiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
            fun sms(status: Int, message: String) = app.sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", status)
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message))
            // The timed-out broadcast carries a code-like text too; the receiver must ignore it by
            // its status.
            sms(CommonStatusCodes.TIMEOUT, "Your code: 999999")
            settle()
            // withTimeoutOrNull turns no emission within 200 ms into null.
            assertEquals(null, runBlocking { withTimeoutOrNull(200) { receiver.smsFlow.first() } })
            sms(CommonStatusCodes.SUCCESS, "Your rider code: 482913 (valid 5 min)")
            settle()
            // Only the six-digit code 482913 is taken, not the 5 from the validity note.
            assertEquals("482913", runBlocking { withTimeoutOrNull(2000) { receiver.smsFlow.first() } })
            // Unregistered so the receiver does not stay registered on the app after the test.
            app.unregisterReceiver(receiver)
        }
    }

    @Test
    @Config(shadows = [ImageAnalysisStandIn::class, BarcodeScanningStandIn::class], instrumentedPackages = ["androidx.camera.core", "com.google.mlkit.vision.barcode"])
    fun cameraRefusedShowsTheRationaleAndAllowedStartsTheScanner() {
        installBackCamera(app)
        startMlKit()
        // Denied from the start, so the scan button's first use must request it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        signUp("20000209", "Zane")
        mark = backend.calls.size
        // launch, not home(), so the wait can also require the scan button's text.
        launch().use { scenario ->
            // The home's scan button: the scanner asks for the camera and the rider refuses: the rationale, no camera.
            idleUntil { route == "homeRoute" && shows("qr.scan.text") }
            compose.onNodeWithText("qr.scan.text").performClick()
            refuseCameraRequest(scenario)
            idleUntil { shows("alert.camera.access.title") && shows("alert.camera.access.description") }
            assertTrue(shows("alert.camera.access.description"))
            // DeviceCamera.analyzing stays false while the permission is refused, on the rationale
            // and later on the code input.
            assertFalse(DeviceCamera.analyzing)
            // Its cancel leaves the vehicle code to be typed.
            compose.onNodeWithText("prompt_cancel").performClick()
            idleUntil { route == "codeInputRoute/{argumentPlaceholder}" }
            assertFalse(DeviceCamera.analyzing)
            // Back to the home (through the scanner, if the sheet leaves it under itself); once the
            // rider allowed the camera (in the settings), the scanner runs it.
            repeat(2) { if (route != "homeRoute") { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle() } }
            idleUntil { route == "homeRoute" && shows("qr.scan.text") }
            // Granted directly, as the settings would, with no request dialog to answer.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            compose.onNodeWithText("qr.scan.text").performClick()
            // The scanner route alone is not enough: the camera must also be analysing.
            idleUntil { route == "scanCodeRoute/{argumentPlaceholder}" && DeviceCamera.analyzing }
            assertTrue(DeviceCamera.analyzing)
            // The rationale must not come back once the permission is held.
            assertFalse(shows("alert.camera.access.title"))
            // Nothing about the camera leaves the phone: no code was looked up.
            assertTrue(backend.calls.drop(mark).none { it.path.startsWith("/api/v1/user/vehicle/") })
        }
    }

    /**
     * True for any number of nodes with the text, unlike onNodeWithText.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Waits for the app's camera permission request and refuses it, as the system dialog would. */
    private fun refuseCameraRequest(scenario: ActivityScenario<SecondActivity>) {
        var request: ShadowActivity.PermissionsRequest? = null
        // onActivity runs synchronously, so request is set before the check; the poll ends once
        // the last request includes the camera.
        idleUntil { scenario.onActivity { request = shadowOf(it).lastRequestedPermission }; request?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true }
        // The request must name the camera alone.
        assertEquals(listOf(Manifest.permission.CAMERA), request!!.requestedPermissions.toList())
        // -1 is PackageManager.PERMISSION_DENIED, delivered with the request's own code as the
        // system dialog would.
        scenario.onActivity { it.onRequestPermissionsResult(request!!.requestCode, request!!.requestedPermissions, intArrayOf(-1)) }
    }

    @Test
    fun deepLinkWithVehicleNumberPreselectsThatVehicle() {
        signUp("20000209", "Ivo")
        // Two links made on Branch's dashboard: one for a number no vehicle has, one for the scooter A102.
        BranchServer.links["https://rider.app.link/x999"] = JSONObject().put("vehicle_nr", "X999")
        BranchServer.links["https://rider.app.link/a102"] = JSONObject().put("vehicle_nr", "A102")
        // An explicit VIEW intent to SecondActivity carrying the link as its data.
        fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url), app, SecondActivity::class.java)
        // The vehicle number the app stored from the last link, empty once handled.
        fun vehicleNr() = runBlocking { prefs.getPreferences().first().vehicleIdFromDeepLink }
        BranchServer.startFor(app)
        // BranchServer is stopped in finally so a failing assertion does not leave it running for
        // later tests.
        try {
            // Built with Robolectric.buildActivity instead of launch so the test holds the
            // controller for pause, newIntent and restart.
            val home = Robolectric.buildActivity(SecondActivity::class.java, link("https://rider.app.link/x999")).setup()
            // The unknown number is kept until the map has such a vehicle; nothing is selected.
            idleUntil { route == "homeRoute" && vehicleNr() == "X999" && StandInMaps.last?.markers?.isNotEmpty() == true }
            settle()
            // No node with Scooter in its text, so no vehicle card opened for the unknown number.
            compose.onAllNodesWithText("Scooter", substring = true).assertCountEquals(0)
            // The rider leaves the app and opens the scooter's link: its card shows, the number is cleared.
            home.pause().stop().newIntent(link("https://rider.app.link/a102")).restart().resume()
            // newIntent delivers the second link to the same activity, and the card for A102 must
            // follow.
            idleUntil { runCatching { compose.onNodeWithText("Scooter A102").assertExists() }.isSuccess }
            compose.onNodeWithText("42%").assertExists()
            // The stored number is cleared once the vehicle is selected.
            idleUntil { vehicleNr() == "" }
            assertEquals("", vehicleNr())
            home.pause().stop().destroy()
            // Of the requests BranchServer received, the last one with an android_app_link_url key
            // must carry the scooter's link.
            assertEquals("https://rider.app.link/a102", BranchServer.requests.last { it.has("android_app_link_url") }.getString("android_app_link_url"))
            // The link goes to Branch's server only; the backend served the home's vehicles as always.
            assertTrue(backend.calls.any { it.path == "/api/v1/user/vehicles" })
        } finally {
            BranchServer.stop()
        }
    }
}
