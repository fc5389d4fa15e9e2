/*
 * Coroutine body for the calendar view model. It reads the current CalendarViewState from the
 * container. When the state's month list is empty, it launches a ProduceMonthsCoroutine in the
 * scope that create stored in L$0. When months are already present, it does nothing and returns
 * Unit.
 */
package tormevan.app.ui.screens.rentalcalendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.rentalcalendar.CalendarViewModel$container$1$1", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CalendarViewModel viewModel;

    public CalendarLoadCollector(CalendarViewModel viewModel, Continuation<? super CalendarLoadCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A fresh instance per call keeps each run's L$0 separate.
        final CalendarLoadCollector calendarLoadCollector = new CalendarLoadCollector(this.viewModel, (Continuation) completion);
        calendarLoadCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) calendarLoadCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to CoroutineScope before create, so a non-scope argument throws here.
        return ((CalendarLoadCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the result carries a failure.
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        CalendarViewModel viewModel = this.viewModel;
        // Months are only produced once, when the state has none yet
        if (((CalendarViewModel.CalendarViewState) viewModel.getContainer().getState().getValue()).getMonths().isEmpty()) {
            // EmptyCoroutineContext adds nothing to the scope's context. CoroutineStart.DEFAULT
            // schedules the child right away. invokeSuspend returns without waiting for it.
            BuildersKt.launch(receiver$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProduceMonthsCoroutine(viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
