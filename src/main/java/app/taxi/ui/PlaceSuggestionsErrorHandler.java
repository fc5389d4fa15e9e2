/*
 * Handles a failed place-suggestion request: it switches the view model's isLoading flag off and
 * returns false, whatever the Throwable was. This matters because PlaceSuggestionsResponseHandler
 * only applies a response while isLoading is true. Once this has run, a response that arrives
 * later is dropped.
 */
package app.taxi.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$4", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaceSuggestionsErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiWhereToGoViewModel viewModel;

    public PlaceSuggestionsErrorHandler(TaxiWhereToGoViewModel model, Continuation<? super PlaceSuggestionsErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        PlaceSuggestionsErrorHandler handler;
        handler = new PlaceSuggestionsErrorHandler(this.viewModel, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PlaceSuggestionsErrorHandler handler;
        handler = (PlaceSuggestionsErrorHandler) (Object) create(
                (Throwable) obj, (Continuation) obj2);
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The Throwable given to invoke is never read, so every kind of failure takes this one
        // path.
        ResultKt.throwOnFailure(object);
        viewModel.isLoading.setValue(Boolean.FALSE);
        // FALSE is the value handed back to the caller that passed in the error.
        return Boolean.FALSE;
    }
}
