/*
 * Emits every value from the cached fetcher's flow, or one empty vehicle list when there is no
 * fetcher or no flow.
 */
package tormevan.app.ui.screens.home.sharing

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import tormevan.app.data.vehicle.Vehicle

internal suspend fun FlowCollector<Any?>.flatMapLatestBody(cached: CachedFetcher<*>?) {
    // Because the fallback emits once and then completes, this body ends straight away when
    // nothing is cached.
    val flowToEmitFrom = cached?.flow ?: flow<Any?> { emit(emptyList<Vehicle>()) }
    emitAll(flowToEmitFrom)
}
