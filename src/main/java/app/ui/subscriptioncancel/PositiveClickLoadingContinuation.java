/*
 * Runs as a one-argument suspend step that sets the view model's cancelling flag to true, the
 * counterpart of the error step that resets it to false.
 */
package app.ui.subscriptioncancel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel$onPositiveButtonClick$1", f = "CancelSubscriptionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PositiveClickLoadingContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final CancelSubscriptionViewModel viewModel;
    public PositiveClickLoadingContinuation(CancelSubscriptionViewModel viewModel, Continuation<? super PositiveClickLoadingContinuation> completion) {
        super(1, (Continuation) completion);
        this.viewModel = viewModel;
    }

    // Only a continuation is needed, and the new instance shares the same view model reference.
    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PositiveClickLoadingContinuation(this.viewModel, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each call creates a new instance and runs it at once, resuming it with Unit.
        return ((PositiveClickLoadingContinuation) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the flag changes, so the flag stays as it was on
        // failure.
        ResultKt.throwOnFailure(result);
        this.viewModel.isCancelling.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
