/*
 * Runs as a two-argument suspend step that receives a Throwable and sets the view model's
 * cancelling flag back to false, undoing the true value the loading step writes.
 */
package app.ui.subscriptioncancel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel$onPositiveButtonClick$4", f = "CancelSubscriptionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PositiveClickErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CancelSubscriptionViewModel viewModel;
    public PositiveClickErrorContinuation(CancelSubscriptionViewModel viewModel, Continuation<? super PositiveClickErrorContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    // Builds a fresh instance bound to the same view model, so each run starts clean; the
    // Throwable value is dropped here, so the step never inspects the error.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PositiveClickErrorContinuation(this.viewModel, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Throwable, so a non-Throwable value fails with
        // ClassCastException before the flag is touched.
        return ((PositiveClickErrorContinuation) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure; otherwise the flag is written once, with no
        // suspension point.
        ResultKt.throwOnFailure(result);
        MutableStateFlow isCancelling = this.viewModel.isCancelling;
        Boolean falseValue = Boolean.FALSE;
        isCancelling.setValue(falseValue);
        // Hands back Boolean.FALSE rather than Unit, so the caller receives the same value that
        // was written.
        return falseValue;
    }
}
