package dordevik.events;

import app.flow.o1_2;
import app.flow.u1_2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedEventEmitter implements EventEmitter {

    public final MutableSharedFlow _sharedFlow = u1_2.b(0, 1, null, 5);

    /**
     * Collectors receive this read-only view, so only emit can push events.
     */
    public final o1_2 sharedFlow = com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.a(_sharedFlow);

    @Override
    public final void emit(String str, boolean urlValue, boolean invisible, boolean manual) {
        // tryEmit never suspends. Its boolean result is ignored, so an event the flow cannot take
        // is dropped.
        _sharedFlow.tryEmit(new EmitterEvent.Emitted(str, urlValue, invisible, manual));
    }

    @Override
    public final o1_2 events() {
        return sharedFlow;
    }
}
