package lw;

import er.a0_2;
import er.m_2;

import app.flow.d2_2;

import lr.i_2;

import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel;

import sr.p_2;

/**
 * Runs with the failure but does not inspect it. It clears loading and navigates back to cancel
 * booking.
 */
@lr.e_2(c = "tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel$onPositiveButtonClick$4", f = "CancelBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingErrorHandler extends i_2 implements p_2 {

    public final CancelBookingViewModel viewModel;

    public CancelBookingErrorHandler(CancelBookingViewModel cancelBookingViewModel, jr.d_2<? super CancelBookingErrorHandler> continuation) {
        super(2, (jr.d_2) continuation);
        this.viewModel = cancelBookingViewModel;
    }

    @Override
    public final jr.d_2<a0_2> create(Object obj, jr.d_2<?> continuation) {
        return (jr.d_2<a0_2>) (jr.d_2) new CancelBookingErrorHandler(this.viewModel, (jr.d_2) continuation);
    }

    @Override
    public final Object invoke(Object throwable, Object continuation) {
        return ((CancelBookingErrorHandler) (Object) create((Throwable) throwable, (jr.d_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m_2.b(obj);
        CancelBookingViewModel cancelBookingViewModel = this.viewModel;
        d2_2 _loadingState = cancelBookingViewModel.loadingState;
        Boolean notLoading = Boolean.FALSE;
        // Loading is cleared first, so the indicator is already off when navigation starts.
        _loadingState.setValue(notLoading);
        cancelBookingViewModel.navigateToCancelBooking();
        // Returns Boolean.FALSE, the value just written, instead of the unit value.
        return notLoading;
    }
}
