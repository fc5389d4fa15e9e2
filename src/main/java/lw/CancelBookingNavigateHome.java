package lw;

import endride.EndRideResult;

import er.a0_2;
import er.m_2;

import lr.i_2;

import app.ui.navigation.NavigationEvent;

import tormevan.app.data.rent.CancelBookingResponse;
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel;

import sr.p_2;

/**
 * Runs with the cancel response but does not read it. Each run sends a result home, then leaves
 * the cancel screen.
 */
@lr.e_2(c = "tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel$onPositiveButtonClick$3", f = "CancelBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingNavigateHome extends i_2 implements p_2 {

    public final CancelBookingViewModel viewModel;

    public CancelBookingNavigateHome(CancelBookingViewModel cancelBookingViewModel, jr.d_2<? super CancelBookingNavigateHome> continuation) {
        super(2, (jr.d_2) continuation);
        this.viewModel = cancelBookingViewModel;
    }

    @Override
    public final jr.d_2<a0_2> create(Object obj, jr.d_2<?> continuation) {
        return (jr.d_2<a0_2>) (jr.d_2) new CancelBookingNavigateHome(this.viewModel, (jr.d_2) continuation);
    }

    @Override
    public final Object invoke(Object cancelBookingResponse, Object continuation) {
        // A fresh instance is made for each invocation, so no state carries over between runs.
        return ((CancelBookingNavigateHome) (Object) create((CancelBookingResponse) cancelBookingResponse, (jr.d_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m_2.b(obj);
        CancelBookingViewModel cancelBookingViewModel = this.viewModel;
        // The result is sent before the pop, addressed to homeRoute under the key
        // EndRideNavigationResult.
        cancelBookingViewModel.navigator.sendResult(new EndRideResult(-1, "RENTAL"), "EndRideNavigationResult", "homeRoute");
        // Pops the back stack up to cancelBookingRoute.
        NavigationEvent.PopBackStackUpTo popBackStackUpTo = new NavigationEvent.PopBackStackUpTo("cancelBookingRoute", true, null, false, 12);
        cancelBookingViewModel.navigator.navigate(popBackStackUpTo);
        return a0_2.a;
    }
}
