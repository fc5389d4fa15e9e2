/*
 * Turns visibleState on once the scroll position passes a threshold, and never turns it off. Each
 * run reads the ScrollState's current value once. create copies the scroll state, the threshold
 * and the flag holder, so every instance shares one flag.
 */
package app.taxi.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoKt$TaxiWhereToGo$15$2$1$1$3$1$2$1", f = "TaxiWhereToGo.kt", l = {}, m = "invokeSuspend")
public final class WaypointFieldFocusEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScrollState scrollState;
    // Compared with strict greater-than against ScrollState's value, which is in pixels.
    public final int threshold;
    public final MutableState<Boolean> visibleState;

    public WaypointFieldFocusEffect(ScrollState scrollState, int i, MutableState<Boolean> visibleState, Continuation<? super WaypointFieldFocusEffect> continuation) {
        super(2, (Continuation) continuation);
        this.scrollState = scrollState;
        this.threshold = i;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        WaypointFieldFocusEffect effect;
        effect = new WaypointFieldFocusEffect(this.scrollState, this.threshold, this.visibleState, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) effect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        WaypointFieldFocusEffect effect;
        effect = (WaypointFieldFocusEffect) (Object) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        MutableState<Boolean> stateHolder = visibleState;
        // Once the flag is true it is left alone. With a threshold of 100, a scroll of 100 keeps
        // it false and 101 sets it true. A later scroll back to 0 does not reset it.
        if (!stateHolder.getValue().booleanValue()) {
            if (scrollState.getValue() > threshold) {
                stateHolder.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
