/*
 * Initializes Intercom, then reads the stored preferences once in the background and hands a
 * language update for the saved app language code to AnalyticsLogger.runIfEnabled.
 */
package app.support

import android.app.Application
import app.preferences2.RiderAppPreferencesRepository
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class IntercomInitAction(
    private val application: Application,
    private val scope: CoroutineScope,
    private val sessionStore: RiderAppPreferencesRepository
) : () -> Unit {


    override fun invoke() {
        Intercom.initialize(application, "", "")
        scope.launch {
            // first() takes only the current preferences value, so later language changes are not
            // applied here.
            val preferences = sessionStore.getPreferences().first()
            AnalyticsLogger.runIfEnabled(
                IntercomLanguageAction(preferences.appLanguageCode)
            )
        }
    }


}
