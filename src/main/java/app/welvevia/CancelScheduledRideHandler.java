/*
 * Handles a scheduled-ride cancellation response by publishing a TaxiCancelScheduledRideResult for
 * the home route and then popping the back stack. The pop target depends on the response. create
 * stores the response in the result field of a new instance, and invokeSuspend reads it from
 * there. invoke must therefore go through create and not reuse an instance. A cancellation result
 * carrying the ride id is attached only when the ride info is non-null and the status is 1.
 */
package app.welvevia;

import app.ui.navigation.NavigationEvent;
import app.ui.navigation.Navigator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse;
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel$onPositiveButtonClick$3",f = "CancelTaxiBookingViewModel.kt",l = {},m = "invokeSuspend")
public final class CancelScheduledRideHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend casts it without a check, so it must hold a
    // TaxiCancelScheduledRideResponse.
    public Object result;
    public final CancelTaxiBookingViewModel this$0;

    public CancelScheduledRideHandler(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation<? super CancelScheduledRideHandler> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CancelScheduledRideHandler cancelScheduledRideHandler = new CancelScheduledRideHandler(this.this$0, (Continuation) continuation);
        cancelScheduledRideHandler.result = obj;
        return (Continuation<Unit>) (Continuation) cancelScheduledRideHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws if the first argument is not a TaxiCancelScheduledRideResponse.
        return ((CancelScheduledRideHandler) (Object) create((TaxiCancelScheduledRideResponse) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NavigationEvent.PopBackStackUpTo popBackStackUpTo;
        ResultKt.throwOnFailure(obj);
        TaxiCancelScheduledRideResponse taxiCancelScheduledRideResponse = (TaxiCancelScheduledRideResponse) this.result;
        CancelTaxiBookingViewModel cancelTaxiBookingViewModel = this.this$0;
        String str = taxiCancelScheduledRideResponse.getScheduledRideInfo();
        Navigator navigator = cancelTaxiBookingViewModel.interactor;
        // The result is published before either pop event is sent, and it carries str even when
        // str is null.
        navigator.setResult(new TaxiCancelScheduledRideResult(str), "TaxiCancelScheduledRideResult", "homeRoute");
        // With null ride info the stack pops to the taxi route whatever the status is.
        if (str == null) {
            popBackStackUpTo = new NavigationEvent.PopBackStackUpTo("taxiElriRelRoute", true, null, false);
        } else {
            // Example: status 1 with non-null info attaches a TaxiScheduledRideCanceledResult
            // holding the ride id from args; any other status gives null, so the pop carries no
            // result.
            NavigationEvent.NavigationResultItem navResultItem = taxiCancelScheduledRideResponse.getStatus() == 1 ? new NavigationEvent.NavigationResultItem(new TaxiScheduledRideCanceledResult(cancelTaxiBookingViewModel.args.getRideId()), "TaxiCancelScheduledRideResult", null) : null;
            popBackStackUpTo = new NavigationEvent.PopBackStackUpTo("cancelTaxiBookingRoute/{argumentPlaceholder}", true, navResultItem, false);
        }
        navigator.sendEvent(popBackStackUpTo);
        return Unit.INSTANCE;
    }
}
