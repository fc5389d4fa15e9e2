/*
 * Logs the route of every back stack entry it receives to both Timber, under the Navigator tag,
 * and the Crashlytics breadcrumb log.
 */
package app.ui.navigation

import androidx.navigation.NavBackStackEntry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal object BackStackLogger : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        val message = "currentBackStackEntry=${value.destination.route}"
        Timber.tag("Navigator").d(message)
        FirebaseCrashlytics.getInstance().log("Navigator | $message")
    }
}
