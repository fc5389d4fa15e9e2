/*
 * A base ViewModel that exposes its container's state and sends one-off UI events. State changes
 * go through reduce, which launches in viewModelScope and passes the reducer to the container.
 * Events go through a buffered channel that is read as eventFlow.
 */
package app.ui.base

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.navigation.Navigator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<STATE : Container.ContainerState>: ViewModel(), ContainerHolder<STATE> {

    lateinit var navigator: Navigator

    interface ViewState {
        val key: String
    }

    interface UiEvent

    /**
     * Buffered so sendEvent rarely suspends; receiveAsFlow delivers each event to one collector
     * only.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    @Composable
    fun observeState(): StateFlow<STATE> {
        val state = container().state
        return state
    }

    protected fun sendEvent(event: UiEvent) {
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

    fun reduce(time: Long? = null, reducer: STATE.() -> STATE) {
        viewModelScope.launch {
            if (time != null)delay(time)
            container().reduce(reducer)
        }
    }

}
