/*
 * Argument-less coroutine body that switches the view model's availableCarsButtonLoading flag to
 * true. invoke takes only the continuation, builds a new instance through create, and runs
 * invokeSuspend with Unit.
 */
package app.rental.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$onShowAvailableCarsClick$2", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowAvailableCarsAction extends SuspendLambda implements Function1<Object, Object> {
    public final RentalHomeViewModel this$0;

    public ShowAvailableCarsAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super ShowAvailableCarsAction> continuation) {
        super(1, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowAvailableCarsAction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ShowAvailableCarsAction) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only sets the flag; nothing here resets it to false.
        this.this$0.availableCarsButtonLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
