/*
 * Maps each incoming value, cast to AppPreferencesImpl, to its deepLinkScreen string and emits
 * that string downstream.
 */
package app.home.compose

import app.preferences2.AppPreferencesImpl
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkMapper<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as AppPreferencesImpl).deepLinkScreen)
    }
}
