/*
 * Builds a one-argument suspend block that switches the given view model's loading state on. Each
 * call to invoke makes a fresh copy bound to the same model and runs it once. Running it sets
 * loading to true and returns Unit.
 */
package app.deletecard.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$1", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnPositiveClickContinuation extends SuspendLambda implements Function1<Object, Object> {
    // View model whose loading state is written; every copy made by create shares this same
    // instance.
    public final DeleteCardViewModel model;

    public OnPositiveClickContinuation(DeleteCardViewModel deleteCardViewModel, Continuation<? super OnPositiveClickContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.model = deleteCardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // A new instance per run keeps the caller's continuation separate from this one's.
        return (Continuation<Unit>) (Continuation) new OnPositiveClickContinuation(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((OnPositiveClickContinuation) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only when obj is a failure result; the Unit that invoke passes goes straight
        // through.
        ResultKt.throwOnFailure(obj);
        this.model.loading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
