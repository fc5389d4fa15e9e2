/*
 * Turns a preferences flow into a cold Boolean flow of the never-ask-again camera flag, mapping
 * each value through NeverAskAgainCollector.
 */
package app.camera.permission

import app.preferences.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RationaleFlowWrapper(
    private val flow: Flow<AppPreferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NeverAskAgainCollector(collector))
    }
}
