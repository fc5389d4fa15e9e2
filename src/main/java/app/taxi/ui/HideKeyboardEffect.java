/*
 * Hides the software keyboard when a hide is pending, then clears the pending flag. focusRequested
 * works as a one-shot signal: true means act, and invokeSuspend sets it back to false after
 * acting. Running the effect again with no new request does nothing. invoke makes a fresh instance
 * through create, which copies both fields, and runs it at once.
 */
package app.taxi.ui;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoKt$TaxiWhereToGo$15$2$1$1$3$1$3$1", f = "TaxiWhereToGo.kt", l = {}, m = "invokeSuspend")
public final class HideKeyboardEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> focusRequested;
    // May be null when no keyboard controller is available; the hide call is then skipped, but the
    // flag is still cleared.
    public final SoftwareKeyboardController keyboardController;

    public HideKeyboardEffect(SoftwareKeyboardController keyboardController, MutableState<Boolean> focusRequested, Continuation<? super HideKeyboardEffect> continuation) {
        super(2, (Continuation) continuation);
        this.keyboardController = keyboardController;
        this.focusRequested = focusRequested;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        HideKeyboardEffect effect;
        effect = new HideKeyboardEffect(keyboardController, this.focusRequested, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) effect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        HideKeyboardEffect effect;
        effect = (HideKeyboardEffect) (Object) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        MutableState<Boolean> stateHolder;
        ResultKt.throwOnFailure(object);
        stateHolder = focusRequested;
        // Trace with the flag true and a controller present: hide() runs and the flag becomes
        // false. A second run sees false and returns Unit without touching anything.
        if (stateHolder.getValue().booleanValue()) {
            SoftwareKeyboardController softwareKeyboardController = keyboardController;
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
            // Cleared outside the null check, so a request never stays pending just because there
            // was no controller.
            stateHolder.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
