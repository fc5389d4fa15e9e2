/*
 * Stand-in for the ID-verification SDK's base view model (vendor's core.presentation.base,
 * renamed com.ixrevan.sns; the SDK is not served by any registry): holds the screen state, the
 * internal (prepared / logo) state and the one-off events of a screen.
 */
package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class SNSViewModel<S : SNSViewModel.SNSViewModelState>(initialState: S) : ViewModel() {

    /** A screen state. */
    interface SNSViewModelState

    /** A one-off event for the screen. */
    interface SNSViewModelEvent

    /** Open the support screen. */
    object ShowSupportEvent : SNSViewModelEvent

    /** An error to show; [tag] names where it happened. */
    class ErrorEvent(val error: Throwable, val tag: String?) : SNSViewModelEvent

    data class SNSViewModelInternalState(
        val isPrepared: Boolean = false,
        val hideLogo: Boolean = false,
    )

    abstract val commonRepository: CommonRepository

    abstract val dynamicConfigRepository: DynamicConfigRepository

    val dataRepository: DynamicConfigRepository
        get() = dynamicConfigRepository

    /** Document type the screen works on, if any. */
    open val documentType: String? = null

    /** The strings loaded for the screen (defaults once loading failed). */
    var _strings: DynamicConfigRepository.Strings? = null

    val _viewModelInternalState = MutableStateFlow(SNSViewModelInternalState())

    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<S> = _state

    private val _events = Channel<SNSViewModelEvent>(Channel.BUFFERED)
    val events: Flow<SNSViewModelEvent> = _events.receiveAsFlow()

    fun currentState(): S = _state.value

    /** Replaces the state with what [block] makes of the current one. */
    fun updateState(block: suspend (S) -> S) {
        viewModelScope.launch { _state.value = block(_state.value) }
    }

    fun sendEvent(event: SNSViewModelEvent) {
        _events.trySend(event)
    }

    /** Called once the screen's data is loaded. */
    open suspend fun onPrepared() {}

    /** Reports [error] to the screen. */
    open fun throwError(error: Throwable, tag: String?) {
        sendEvent(ErrorEvent(error, tag))
    }
}
