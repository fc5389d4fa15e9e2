/*
 * Holds a screen's state in a MutableStateFlow and runs updates one at a time through a mutex.
 * Readers use state, a shared StateFlow started in the given scope. When collection begins, it
 * calls onInitialState and onError with the collector's coroutine context.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Container<STATE : Container.ContainerState>(
    scope: CoroutineScope,
    initialState: STATE,
    onInitialState: (CoroutineContext) -> Unit = EmptyEffectHandler,
    onError: (CoroutineContext) -> Unit = EmptyErrorHandler
) {
    interface ContainerState

    data class ButtonState(
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true,
    )

    val stateFlow = MutableStateFlow(initialState)

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last subscriber
     * leaves, so a quick re-subscription does not run the start hooks again.
     */
    val state: StateFlow<STATE> = stateFlow.asStateFlow()
        .onSubscription {
            onInitialState(coroutineContext)
        }
        .onStart {
            onError(coroutineContext)
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = initialState
        )


    private val mutex = Mutex()

    /**
     * The lock stops two reducers from reading the same old value and losing one of the updates.
     */
    suspend fun reduce(reducer: (STATE) -> STATE) = mutex.withLock {
        stateFlow.value = reducer(stateFlow.value)
    }
}
