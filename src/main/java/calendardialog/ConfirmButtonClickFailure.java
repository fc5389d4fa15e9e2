/*
 * Two-argument suspend lambda that holds a CalendarViewModel and, when run, turns its loading flag
 * off by calling reduce with a LoadingFlagUpdater(false), the reverse of
 * ConfirmButtonClickSetLoading. invoke builds a fresh instance via create and runs invokeSuspend
 * on it, so coroutine state is not shared between runs.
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

import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "tormevan.app.ui.screens.rentalcalendar.CalendarViewModel$onConfirmButtonClick$4",
   f = "CalendarViewModel.kt",
   l = {}, m = "invokeSuspend")
public final class ConfirmButtonClickFailure
      extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CalendarViewModel viewModel;
    public ConfirmButtonClickFailure(CalendarViewModel vm, Continuation<? super ConfirmButtonClickFailure> cont) {
        super(2, (Continuation) cont);
        viewModel = vm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Throwable or null, or the cast throws ClassCastException; create then
        // ignores it, so the error never reaches the body.
        return ((ConfirmButtonClickFailure) (Object) create((Throwable) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConfirmButtonClickFailure(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only when resumed with a failed Result; the Unit passed by invoke goes straight
        // through.
        ResultKt.throwOnFailure(result);
        BaseViewModel viewModel = this.viewModel;
        viewModel.reduce(null, new LoadingFlagUpdater(false));
        return false;
    }
}
