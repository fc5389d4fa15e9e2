/*
 * Maps a preferences flow to its timestamps. Every collect call starts a separate upstream
 * collection, through a fresh TimestampCollector.
 */
package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.preferences2.AppPreferencesImpl

internal class TimestampFlow(
    private val upstream: Flow<AppPreferencesImpl>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(TimestampCollector(collector))
    }
}
