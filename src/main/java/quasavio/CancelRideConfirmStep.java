/*
 * One-argument suspend lambda that marks a CancelTaxiRideViewModel as cancelling by setting its
 * isCancelling value to true. invoke treats its argument as the completion continuation, and
 * create builds a fresh instance bound to the same view model. invokeSuspend performs the single
 * assignment and returns Unit.
 */
package quasavio;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel;

@DebugMetadata(
   c = "tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel$onPositiveButtonClick$1",
   f = "CancelTaxiRideViewModel.kt",
   l = {}, m = "invokeSuspend")
public final class CancelRideConfirmStep	extends SuspendLambda implements Function1<Object, Object> {

    public final CancelTaxiRideViewModel viewModel;
    public CancelRideConfirmStep(CancelTaxiRideViewModel cr, Continuation<? super CancelRideConfirmStep> continuation) {
        super(1, (Continuation) continuation);
        viewModel = cr;
    }

    @Override
    public final Object invoke(Object p1) {
        return ((CancelRideConfirmStep) (Object) create((Continuation<?>) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CancelRideConfirmStep(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only when resumed with a failed Result; the Unit passed by invoke goes straight
        // through to the assignment.
        ResultKt.throwOnFailure(result);
        viewModel.isCancelling.setValue(true);
        return Unit.INSTANCE;
    }
}
