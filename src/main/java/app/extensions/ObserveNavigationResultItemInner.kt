/*
 * Suspending function object that watches the SavedStateHandle entry named by the view state's key
 * and passes each non-null value to onResult through NavigationResultCollector.
 */
package app.extensions

import androidx.lifecycle.SavedStateHandle
import app.ui.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class ObserveNavigationResultItemInner(
    private val item: BaseViewModel.ViewState,
    private val savedStateHandle: SavedStateHandle,
    private val onResult: suspend (result: Any?) -> Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val key = item.key
        val stateFlow = savedStateHandle.getStateFlow<Any?>(
            key = key,
            initialValue = null
        )
        // Null means no result yet or one the collector has already cleared, so it is skipped;
        // collect suspends until the calling coroutine is cancelled.
        stateFlow.filterNotNull().collect(
            collector = NavigationResultCollector(
                onResult = onResult,
                savedStateHandle = savedStateHandle,
                key = key
            )
        )
    }

}
