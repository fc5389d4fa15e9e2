/*
 * Two-argument suspend lambda that, when run, sends a PopBackStackUpTo event through the
 * CancelTaxiRideViewModel's navigator, naming the cancel-ride route pattern. The event carries a
 * NavigationResultItem holding NoArgument.INSTANCE, labelled TaxiRideCanceledResult, together with
 * the string homeRoute. invoke casts its first argument to Unit, drops it, and runs a fresh
 * instance from create, so only the view model is carried between runs.
 */
package quasavio;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import app.ui.navigation.NavigationEvent;

import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel;

@DebugMetadata(
   c = "tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel$onPositiveButtonClick$3",
   f = "CancelTaxiRideViewModel.kt",
   l = {}, m = "invokeSuspend")
public final class CancelRideNavigateStep	extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CancelTaxiRideViewModel viewModel;
    public CancelRideNavigateStep(CancelTaxiRideViewModel vm, Continuation<? super CancelRideNavigateStep> continuation) {
        super(2, (Continuation) continuation);
        viewModel = vm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CancelRideNavigateStep) (Object) create((Unit) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CancelRideNavigateStep(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The result item's value is NoArgument.INSTANCE, so a receiver gets a Serializable object
        // with no fields rather than null.
        viewModel.navigator.sendEvent(
              new NavigationEvent.PopBackStackUpTo("cancelTaxiRideRoute/{argumentPlaceholder}",
                    true,
                    new NavigationEvent.NavigationResultItem(
                          NoArgument.INSTANCE,
                          "TaxiRideCanceledResult",
                          "homeRoute"), false
              ));
        return Unit.INSTANCE;
    }
}
