/*
 * Coroutine body run with a CalendarDateRange: it builds a RentalDates from the range's start and
 * end dates, stores it in the view model's rentalDates, then returns Boolean.TRUE.
 */
package app.rental.ui;

import calendardialog.CalendarDateRange;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$1$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming CalendarDateRange, set by create and read by invokeSuspend.
    public Object result;
    public final RentalHomeViewModel this$0;

    public NavigationResultAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super NavigationResultAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NavigationResultAction navigationResultAction = new NavigationResultAction(this.this$0, (Continuation) continuation);
        navigationResultAction.result = obj;
        return (Continuation<Unit>) (Continuation) navigationResultAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its first argument to CalendarDateRange, so any other value fails with
        // ClassCastException before the body runs.
        return ((NavigationResultAction) (Object) create((CalendarDateRange) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CalendarDateRange calendarDateRange = (CalendarDateRange) this.result;
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        // A new RentalDates is stored each time; the dates are taken as given, with no check that
        // start precedes end.
        rentalHomeViewModel.rentalDates.setValue(new RentalDates(calendarDateRange.getStartDate(), calendarDateRange.getEndDate()));
        return Boolean.TRUE;
    }
}
