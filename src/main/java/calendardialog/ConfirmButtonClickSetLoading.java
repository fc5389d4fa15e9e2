/*
 * One-argument suspend lambda that switches the CalendarViewModel's loading flag on by calling
 * reduce with a LoadingFlagUpdater(true); ConfirmButtonClickFailure turns the same flag off.
 * invoke passes its argument to create, which builds a fresh instance bound to the same view
 * model. invokeSuspend on that instance does the update and returns Unit.
 */
package calendardialog;

import kotlin.ResultKt;
import kotlin.Unit;

import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel;
import tormevan.app.ui.screens.rentalcalendar.LoadingFlagUpdater;

import app.ui.base.BaseViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

@DebugMetadata(
   c = "tormevan.app.ui.screens.rentalcalendar.CalendarViewModel$onConfirmButtonClick$1",
   f = "CalendarViewModel.kt",
   l = {}, m = "invokeSuspend")
public final class ConfirmButtonClickSetLoading
      extends SuspendLambda implements Function1<Object, Object> {

    public final CalendarViewModel viewModel;
    public ConfirmButtonClickSetLoading(CalendarViewModel model, Continuation<? super ConfirmButtonClickSetLoading> continuation) {
        super(1, (Continuation) continuation);
        viewModel = model;
    }

    @Override
    public final Object invoke(Object p1) {
        // The sole argument is treated as the completion continuation itself, as a one-argument
        // suspend lambda has no other input.
        return ((ConfirmButtonClickSetLoading) (Object) create((Continuation<?>) (Continuation<? super ConfirmButtonClickSetLoading>) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConfirmButtonClickSetLoading(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BaseViewModel viewModel = this.viewModel;
        viewModel.reduce(null, new LoadingFlagUpdater(true));
        return Unit.INSTANCE;
    }
}
