/*
 * Builds a two-argument suspend block that clears the view model's loading state when a failure
 * comes in. invoke casts its first argument to Throwable but never keeps it, so only the model is
 * used. Running it sets loading to false and returns Boolean.FALSE as the block's value instead of
 * Unit.
 */
package app.deletecard.ui;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$4", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetLoadingOnErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose loading flag is reset; each copy made by create points at the same
    // instance.
    public final DeleteCardViewModel model;

    public ResetLoadingOnErrorAction(DeleteCardViewModel deleteCardViewModel, Continuation<? super ResetLoadingOnErrorAction> continuation) {
        super(2, (Continuation) continuation);
        this.model = deleteCardViewModel;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new ResetLoadingOnErrorAction(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Throwable, or this cast throws ClassCastException before
        // loading is touched.
        return ((ResetLoadingOnErrorAction) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.model.loading.setValue(Boolean.FALSE);
        // The block's result is false, not Unit, so callers receive a Boolean value.
        return Boolean.FALSE;
    }
}
