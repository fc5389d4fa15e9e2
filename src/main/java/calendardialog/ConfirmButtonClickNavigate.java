/*
 * Two-argument suspend lambda that, when run, sends a PopBackStackUpTo event naming the calendar
 * route pattern and carrying the chosen date range. It holds the view model and the start and end
 * date strings, and create copies all three into a fresh instance for each run. invokeSuspend
 * wraps the dates in a CalendarDateRange, packs it into a NavigationResultItem labelled
 * RentalCalendarResult, and sends the event through the view model's navigator.
 */
package calendardialog;

import kotlin.ResultKt;
import kotlin.Unit;

import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel;

import app.ui.navigation.Navigator;
import app.ui.navigation.NavigationEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "tormevan.app.ui.screens.rentalcalendar.CalendarViewModel$onConfirmButtonClick$3",
   f = "CalendarViewModel.kt",
   l = {}, m = "invokeSuspend")
public final class ConfirmButtonClickNavigate
      extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CalendarViewModel viewModel;
    public final String startDate;
    public final String endDate;

    public ConfirmButtonClickNavigate(CalendarViewModel model, String start, String end, Continuation<? super ConfirmButtonClickNavigate> continuation) {
        super(2, (Continuation) continuation);
        viewModel = model;
        startDate = start;
        endDate = end;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be Unit or null for the cast to pass; its value is then dropped,
        // since create ignores it.
        return ((ConfirmButtonClickNavigate) (Object) create((Unit) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The dates are carried into the new instance so that the run sends the same range this
        // object was built with.
        String startDate = this.startDate;
        String endDate = this.endDate;
        return (Continuation<Unit>) (Continuation) new ConfirmButtonClickNavigate(viewModel, startDate, endDate, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Navigator navigator = viewModel.navigator;
        NavigationEvent.PopBackStackUpTo normal = new NavigationEvent.PopBackStackUpTo(
              "calendarRoute/{argumentPlaceholder}",
              true,
              new NavigationEvent.NavigationResultItem(
                    new CalendarDateRange(startDate, endDate),
                    "RentalCalendarResult",
                    null),
              false
        );
        navigator.sendEvent(normal);
        return Unit.INSTANCE;
    }
}
