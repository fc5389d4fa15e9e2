/*
 * A two-argument suspend handler for the home view model's navigation results. When a result
 * arrives, it sets isFetchingRide to false and returns true. The incoming value is cast to
 * NoOpSerializable and otherwise ignored, and create does not keep it.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$observeNavigationResult$1$7", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearLoadingFlag extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharingHomeViewModel viewModel;

    public ClearLoadingFlag(SharingHomeViewModel sharingHomeViewModel, Continuation<? super ClearLoadingFlag> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearLoadingFlag(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast checks the result type, so a value of any other type makes invoke throw
        // ClassCastException.
        return ((ClearLoadingFlag) (Object) create((NoOpSerializable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.isFetchingRide.setValue(Boolean.FALSE);
        // Returns true rather than Unit, unlike the one-argument flag blocks.
        return Boolean.TRUE;
    }
}
