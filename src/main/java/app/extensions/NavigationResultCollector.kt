/*
 * Flow collector that hands each navigation result to onResult and, when it returns true, clears
 * the saved-state key so the same result is not delivered again.
 */
package app.extensions

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationResultCollector<T>(
    private val onResult: suspend (result: T) -> Boolean,
    private val savedStateHandle: SavedStateHandle,
    private val key: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (onResult.invoke(value)) {
            savedStateHandle[key] = null
        }
    }

}
