/*
 * Runs once when TaxiWhereToGoViewModel is created and writes false under slideHorizontallyKey in
 * the saved state of two back stack entries: the where-to-go route and the home route. Both writes
 * go through the view model's navigator in a single pass with no suspension point, so both entries
 * are updated before Unit is returned.
 */
package app.taxi.ui;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$onCreated$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCreatedNavigationSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiWhereToGoViewModel viewModel;

    public OnCreatedNavigationSetup(TaxiWhereToGoViewModel model, Continuation<? super OnCreatedNavigationSetup> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        OnCreatedNavigationSetup setup;
        setup = new OnCreatedNavigationSetup(viewModel, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) setup;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        OnCreatedNavigationSetup setup;
        setup = (OnCreatedNavigationSetup) (Object) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return setup.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        SavedStateHandle routeState;
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = viewModel;
        // getBackStackEntry yields a SavedStateHandle here, so the flag is stored with that back
        // stack entry's saved state rather than in the view model.
        routeState = taxiWhereToGoViewModel.getNavigator().getBackStackEntry("taxiWhereToGoRoute/{argumentPlaceholder}");
        routeState.set("slideHorizontallyKey", Boolean.FALSE);
        // Same key and value for the home route; the route string must match the one registered
        // with the navigator exactly for the lookup to reach that entry.
        taxiWhereToGoViewModel.getNavigator().getBackStackEntry("homeRoute").set("slideHorizontallyKey", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
