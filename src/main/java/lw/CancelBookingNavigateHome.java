/*
 * Coroutine body run with a CancelBookingResponse after a booking is cancelled. It stores an
 * EndRideResult for homeRoute and then pops the back stack up to cancelBookingRoute. invoke
 * creates a fresh instance per call and runs it immediately with Unit. The response is only cast,
 * never read.
 */
package lw;

import endride.EndRideResult;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.navigation.NavigationEvent;

import tormevan.app.data.rent.CancelBookingResponse;
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel;

import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel$onPositiveButtonClick$3", f = "CancelBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingNavigateHome extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CancelBookingViewModel viewModel;

    public CancelBookingNavigateHome(CancelBookingViewModel cancelBookingViewModel, kotlin.coroutines.Continuation<? super CancelBookingNavigateHome> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = cancelBookingViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CancelBookingNavigateHome(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object cancelBookingResponse, Object continuation) {
        // An argument that is not a CancelBookingResponse fails this cast with ClassCastException.
        return ((CancelBookingNavigateHome) (Object) create((CancelBookingResponse) cancelBookingResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CancelBookingViewModel cancelBookingViewModel = this.viewModel;
        // The result goes under the EndRideNavigationResult key for homeRoute with the values -1
        // and RENTAL. It is set before the pop, so it is already stored when this screen leaves
        // the stack.
        cancelBookingViewModel.navigator.setResult(new EndRideResult(-1, "RENTAL"), "EndRideNavigationResult", "homeRoute");
        NavigationEvent.PopBackStackUpTo popBackStackUpTo = new NavigationEvent.PopBackStackUpTo("cancelBookingRoute", true, null, false);
        cancelBookingViewModel.navigator.navigate(popBackStackUpTo);
        // Returns Unit, unlike the error handler, which returns the Boolean it wrote.
        return Unit.INSTANCE;
    }
}
