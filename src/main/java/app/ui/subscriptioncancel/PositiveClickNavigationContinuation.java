/*
 * Runs as a two-argument suspend step whose first argument is Unit. It asks the view model's
 * navigator to pop the back stack up to the cancel-subscription route and deliver a result that
 * marks the subscription as canceled.
 */
package app.ui.subscriptioncancel;

import app.ui.navigation.NavigationEvent;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel$onPositiveButtonClick$3", f = "CancelSubscriptionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PositiveClickNavigationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CancelSubscriptionViewModel viewModel;
    public PositiveClickNavigationContinuation(CancelSubscriptionViewModel viewModel, Continuation<? super PositiveClickNavigationContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    // The Unit value is ignored; only the view model reference is carried into the new instance.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PositiveClickNavigationContinuation(this.viewModel, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not Unit throws ClassCastException here, before any navigation
        // event is sent.
        return ((PositiveClickNavigationContinuation) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Passes the route pattern with its placeholder left unfilled, a true and a false flag,
        // and a result item pairing the shared result key with the SubscriptionCanceledResult
        // string and a null third field.
        this.viewModel.navigator.sendEvent(new NavigationEvent.PopBackStackUpTo("cancelSubscriptionRoute/{argumentPlaceholder}", true, new NavigationEvent.NavigationResultItem(CancelSubscriptionResultKey.INSTANCE, "SubscriptionCanceledResult", null), false));
        return Unit.INSTANCE;
    }
}
