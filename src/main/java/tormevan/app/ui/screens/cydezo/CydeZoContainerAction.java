/*
 * Coroutine body, run with a CoroutineScope receiver, that registers the CydeZo screen for two
 * kinds of navigation result: API errors go to a CydeZoNavigationObserver and no-camera results to
 * an EndRideNavigationObserver, both bound to the captured view model. create stores the scope in
 * L$0 for invokeSuspend, invoke builds a fresh instance and runs it with Unit, and the body
 * returns after both registrations without suspending.
 */
package tormevan.app.ui.screens.cydezo;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import app.cydezo.CydeZoNavigationObserver;
import app.cydezo.EndRideNavigationObserver;

import app.extensions.ScopeLauncher;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.ui.navigation2.NavigationResultKey;

@DebugMetadata(c = "tormevan.app.ui.screens.cydezo.CydeZoViewModel$container$1$1", f = "CydeZoViewModel.kt", l = {}, m = "invokeSuspend")
public final class CydeZoContainerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CydeZoViewModel $viewModel;
    public Object L$0;

    public CydeZoContainerAction(CydeZoViewModel cydeZoViewModel, Continuation<? super CydeZoContainerAction> continuation) {
        super(2, (Continuation) continuation);
        this.$viewModel = cydeZoViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance, so L$0 is never shared between invocations.
        CydeZoContainerAction cydeZoContainerAction = new CydeZoContainerAction(this.$viewModel, (Continuation) continuation);
        cydeZoContainerAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) cydeZoContainerAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CydeZoContainerAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before either registration happens.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CydeZoViewModel cydeZoViewModel = this.$viewModel;
        // The route is the template with {argumentPlaceholder} rather than a filled-in argument;
        // both registrations use this same string and the same scope, API errors first and then
        // no-camera results.
        ScopeLauncher.launchIn(cydeZoViewModel.navigator.getBackStackEntry("cydeZoRoute/{argumentPlaceholder}"), NavigationResultKey.ApiErrorNavigationResult, coroutineScope, new CydeZoNavigationObserver(cydeZoViewModel));
        CydeZoViewModel cydeZoViewModel2 = this.$viewModel;
        ScopeLauncher.launchIn(cydeZoViewModel2.navigator.getBackStackEntry("cydeZoRoute/{argumentPlaceholder}"), NavigationResultKey.NoCameraFoundNavigationResult, coroutineScope, new EndRideNavigationObserver(cydeZoViewModel2, null));
        return Unit.INSTANCE;
    }
}
