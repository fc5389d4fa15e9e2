/*
 * Coroutine body run with a Throwable when cancelling a booking fails. It sets the view model's
 * loading state to false and then calls navigateToCancelBooking on it. invoke builds a fresh
 * instance through create and runs it at once with Unit.
 */
package lw;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel;

import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel$onPositiveButtonClick$4", f = "CancelBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CancelBookingViewModel viewModel;

    public CancelBookingErrorHandler(CancelBookingViewModel cancelBookingViewModel, kotlin.coroutines.Continuation<? super CancelBookingErrorHandler> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = cancelBookingViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CancelBookingErrorHandler(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object throwable, Object continuation) {
        // The argument is cast to Throwable, so any other type throws ClassCastException; the
        // throwable itself is never kept or read.
        return ((CancelBookingErrorHandler) (Object) create((Throwable) throwable, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke resumes with Unit, so this only throws if the body is resumed with a failure
        // result.
        ResultKt.throwOnFailure(obj);
        CancelBookingViewModel cancelBookingViewModel = this.viewModel;
        MutableStateFlow _loadingState = cancelBookingViewModel.loadingState;
        Boolean notLoading = Boolean.FALSE;
        _loadingState.setValue(notLoading);
        cancelBookingViewModel.navigateToCancelBooking();
        // Returns Boolean.FALSE rather than Unit, reusing the same value written to the loading
        // state.
        return notLoading;
    }
}
