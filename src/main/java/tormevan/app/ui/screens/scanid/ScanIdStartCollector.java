/*
 * Coroutine body for the scan ID view model. It reads the CoroutineScope that create stored in
 * L$0. It passes an ObserveSettingsCoroutine to BuildersKt.b with that scope. It then gets the
 * "scanIdRoute" handle from the navigator and hands it, the NoCameraFoundNavigationResult key, the
 * scope and a NoCameraFoundCoroutine to NavigationResultObserver.observe.
 */
package tormevan.app.ui.screens.scanid;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import camera.NoCameraFoundCoroutine;

import navigation.NavigationResultObserver;

import navresults.NavigationResult;

import app.ui.navigation.Navigator;

@DebugMetadata(c = "tormevan.app.ui.screens.scanid.ScanIdViewModel$container$1$1", f = "ScanIdViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScanIdStartCollector extends SuspendLambda implements Function2 {
    // Holds the scope argument between create and invokeSuspend.
    public Object L$0;
    public final ScanIdViewModel viewModel;

    public ScanIdStartCollector(ScanIdViewModel viewModel, Continuation<? super ScanIdStartCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A fresh instance per call keeps each run's L$0 separate.
        final ScanIdStartCollector scanIdStartCollector = new ScanIdStartCollector(this.viewModel, (Continuation) completion);
        scanIdStartCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) scanIdStartCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to CoroutineScope; other types throw ClassCastException.
        return ((ScanIdStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        ScanIdViewModel viewModel = this.viewModel;
        // Handed to BuildersKt.b with two nulls and the trailing 3, like the other start
        // collectors.
        BuildersKt.b(receiver$0, null, null, new ObserveSettingsCoroutine(viewModel, null), 3);
        Navigator navigator = viewModel.navigator;
        // The route string must match the one the navigator holds a handle for. The same scope
        // ties the observation to this run's scope.
        NavigationResultObserver.observe(navigator.getRouteHandle("scanIdRoute"), NavigationResult.NoCameraFoundNavigationResult, receiver$0, new NoCameraFoundCoroutine(viewModel, null));
        return Unit.INSTANCE;
    }
}
