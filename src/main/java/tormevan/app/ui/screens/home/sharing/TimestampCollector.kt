/*
 * Passes the sharing zone update timestamp of each preferences value on to the wrapped collector.
 */
package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.FlowCollector
import app.preferences2.AppPreferencesImpl

internal class TimestampCollector(private val collector: FlowCollector<Long>) : FlowCollector<AppPreferencesImpl> {
    override suspend fun emit(value: AppPreferencesImpl) {
        collector.emit(value.sharingZoneUpdateTimestamp)
    }
}
