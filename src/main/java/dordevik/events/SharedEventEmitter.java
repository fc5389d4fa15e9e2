/*
 * Emits each event as a NavigationIntent.NavigateTo into a hot shared flow and exposes that flow
 * read-only through events().
 */
package dordevik.events;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import com.stripe.android.financialconnections.navigation.NavigationIntent;
import kotlinx.coroutines.channels.BufferOverflow;

public final class SharedEventEmitter implements EventEmitter {

    /**
     * The flow has no replay and one extra buffer slot, so collectors that subscribe later miss
     * earlier intents. When a slow collector still has the slot full, tryEmit returns false and
     * the intent is dropped.
     */
    public final MutableSharedFlow _sharedFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public final SharedFlow sharedFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(_sharedFlow);

    @Override
    public final void emit(String str, boolean urlValue, boolean invisible, boolean manual) {
        _sharedFlow.tryEmit(new NavigationIntent.NavigateTo(str, urlValue, invisible, manual));
    }

    @Override
    public final SharedFlow events() {
        return sharedFlow;
    }
}
