/*
 * Asks a waypoint text field's FocusRequester for focus when two captured indices are equal, and
 * does nothing otherwise. The decision uses the startIndex and endIndex fixed at construction, and
 * create copies both along with the requester, so rerunning an instance always gives the same
 * outcome.
 */
package app.taxi.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.focus.FocusRequester;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.WaypointListItemKt$WaypointTextField$1$1$1$2$4$1", f = "WaypointListItem.kt", l = {}, m = "invokeSuspend")
public final class WaypointFocusEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester controller;
    // Compared only for equality with startIndex; no ordering or range is checked.
    public final int endIndex;
    public final int startIndex;

    public WaypointFocusEffect(int startIndex, int endIndex, FocusRequester controller, Continuation<? super WaypointFocusEffect> continuation) {
        super(2, (Continuation) continuation);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        WaypointFocusEffect effect;
        effect = new WaypointFocusEffect(this.startIndex, this.endIndex, this.controller, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) effect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        WaypointFocusEffect effect;
        effect = (WaypointFocusEffect) (Object) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // For example, 2 and 2 request focus, while 2 and 3 skip it. Focus is requested on every
        // run where the indices match, not just the first.
        if (startIndex == endIndex) {
            controller.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
