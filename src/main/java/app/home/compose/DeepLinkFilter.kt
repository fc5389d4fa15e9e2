/*
 * Forwards each value to the downstream collector only when, cast to String, it is non-empty.
 */
package app.home.compose

import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkFilter<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as String).isNotEmpty()) downstream.emit(value)
    }
}
