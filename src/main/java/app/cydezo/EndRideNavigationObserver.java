/*
 * Handles a boolean argument by telling the CydeZo view model's navigator to pop the back stack up
 * to the CydeZo route pattern, then returns TRUE. invoke unboxes the first argument and builds a
 * fresh instance through create. It then runs invokeSuspend on that instance directly. The body
 * has no suspension point, so a call finishes in one pass.
 */
package app.cydezo;

import app.ui.navigation.NavigationEvent;
import app.ui.navigation.Navigator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.cydezo.CydeZoViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.cydezo.CydeZoViewModel$observeNavigationResult$2$1",f = "CydeZoViewModel.kt",l = {},m = "invokeSuspend")
public final class EndRideNavigationObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CydeZoViewModel viewModel;

    public EndRideNavigationObserver(CydeZoViewModel cydeZoViewModel, Continuation<? super EndRideNavigationObserver> completion) {
        super(2, (Continuation) completion);
        this.viewModel = cydeZoViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EndRideNavigationObserver(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The cast and unboxing throw if the first argument is not a Boolean or is null.
        final boolean canceled = ((Boolean) obj).booleanValue();
        return ((EndRideNavigationObserver) (Object) create(Boolean.valueOf(canceled), (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows only when obj is a failed Result; the invoke path passes Unit, so it falls
        // through.
        ResultKt.throwOnFailure(obj);
        Navigator navigator = this.viewModel.navigator;
        // The target is the route pattern with its literal placeholder segment, and the null third
        // argument attaches no result item to the pop.
        NavigationEvent.PopBackStackUpTo action = new NavigationEvent.PopBackStackUpTo("cydeZoRoute/{argumentPlaceholder}", true, null, false);
        navigator.sendEvent(action);
        return Boolean.TRUE;
    }
}
