/*
 * Checks three rules against a fresh StandInApp per test, each test bounded to 30 seconds.
 * refreshToken replaces a token whose stored update time is older than 14 days and restamps it. An
 * error body from the backend becomes navigation to the API error dialog with its message. A 401
 * answer empties the stored token and sends Logout.
 */
package core.data

import androidx.datastore.preferences.core.edit
import app.preferences.AppPreferencesRepositoryBase
import app.ui.navigation.NavigationEvent
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.DataLoader
import storage.StorageHandler
import tormevan.core.ui.screens.apierror.DialogArgs

/** The rules the jobs rest on: the session token's refresh, error bodies shown as dialogs, and a 401 ending the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataRulesTest {
    private lateinit var app: StandInApp

    @Before
    fun start() {
        app = StandInApp()
    }

    @After
    fun stop() = app.close()

    /**
     * The block gets a CoroutineScope receiver so tests can launch a call or pass this scope to
     * DataLoader; withTimeout fails a test after 30 s instead of letting a missing event hang it.
     */
    private fun test(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = runBlocking { withTimeout(30_000) { block() } }

    @Test
    fun refreshReplacesATokenOlderThan14DaysAndRestartsItsClock() = test {
        app.signUp("20000009", name = "Grace")
        val old = app.prefs.getPreferences().first().accessToken
        val fifteenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)
        // The last-update time is written 15 days back straight into the DataStore, one day past
        // the 14-day limit.
        app.prefs.dataStore.edit { it[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenLastUpdateKey] = fifteenDaysAgo }

        val refreshed = app.users.refreshToken()

        val stored = app.prefs.getPreferences().first()
        assertNotEquals(old, stored.accessToken)
        assertEquals(refreshed.token, stored.accessToken)
        assertTrue(System.currentTimeMillis() - stored.accessTokenLastUpdateTimestamp < TimeUnit.DAYS.toMillis(14))
        assertEquals("Grace", app.users.getUser().name)
    }

    @Test
    fun errorBodyOpensTheApiErrorDialogWithItsMessage() = test {
        app.signUp("20000010")
        // DataLoader gets this scope and a StorageHandler over the app's RequestHandler and
        // Navigator; the refused promo code NOPE then ends as a navigation event rather than an
        // error thrown out of load.
        DataLoader.load(DataLoader(StorageHandler(app.handler, app.navigator)), this, load = { app.users.applyPromoCode("NOPE", "WALLET") })

        val route = (app.nextNavigationEvent() as NavigationEvent.NavigateTo).route
        // The dialog arguments follow apiErrorRoute/ URL-encoded; after decoding, any leftover %2B
        // and %25 are turned into + and % before Moshi parses DialogArgs.
        val json = URLDecoder.decode(route.removePrefix("apiErrorRoute/"), "utf-8").replace("%2B", "+").replace("%25", "%")
        assertEquals("Promo code is not valid", app.moshi.adapter(DialogArgs::class.java).fromJson(json)!!.message)
    }

    @Test
    fun unauthorizedAnswerEndsTheSession() = test {
        app.signUp("20000011")
        app.prefs.setToken("revoked")
        // getUser is launched, not awaited: the test waits only for Logout and cancels the call at
        // the end.
        val call = launch { app.users.getUser() }

        assertEquals(NavigationEvent.Logout, app.nextNavigationEvent())
        // The stored token is emptied along with the Logout event.
        assertEquals("", app.prefs.getPreferences().first().accessToken)
        call.cancel()
    }
}
