package app.taxi.ui;

import androidx.lifecycle.t0_2;

import ds.CoroutineScope;

import er.ResultKt;
import er.Unit;

import jr.Continuation;

import lr.DebugMetadata;
import lr.SuspendLambda;

import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import sr.Function2;

/**
 * Runs on creation of the where-to-go screen and switches off the horizontal slide flag on both
 * this route and the home route.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$onCreated$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCreatedNavigationSetup extends SuspendLambda implements Function2 {
    public final TaxiWhereToGoViewModel viewModel;

    public OnCreatedNavigationSetup(TaxiWhereToGoViewModel model, Continuation<? super OnCreatedNavigationSetup> continuation) {
        this.viewModel = model;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        OnCreatedNavigationSetup setup;
        setup = new OnCreatedNavigationSetup(viewModel, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) setup;
    }

    @Override // sr.Function2
    public final Object invoke(Object obj, Object obj2) {
        OnCreatedNavigationSetup setup;
        setup = (OnCreatedNavigationSetup) (Object) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return setup.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        t0_2 routeState;
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = viewModel;
        routeState = taxiWhereToGoViewModel.navigator.b("taxiWhereToGoRoute/{argumentPlaceholder}");
        // The flag is written into the route's saved state under "slideHorizontallyKey", so
        // whichever screen reads it next sees false.
        routeState.d(Boolean.FALSE, "slideHorizontallyKey");
        taxiWhereToGoViewModel.navigator.b("homeRoute").d(Boolean.FALSE, "slideHorizontallyKey");
        return Unit.INSTANCE;
    }
}
