/*
 * Feeds each non-null settings emission into the view model as an ApplySettings reduction; null
 * emissions are ignored.
 */
package tormevan.app.ui.screens.scanid

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.app.RiderSettings

class ObserveSettingsCollector(private val model: ScanIdViewModel) : FlowCollector<RiderSettings?> {
    override suspend fun emit(settings: RiderSettings?) {
        settings?.let { model.reduce(null, ApplySettings(it)) };
    }
}
