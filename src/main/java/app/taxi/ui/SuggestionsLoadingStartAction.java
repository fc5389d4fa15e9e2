/*
 * Marks the start of a place-suggestion request by setting the view model's isLoading flag to
 * true. PlaceSuggestionsResponseHandler checks that flag before using a response, and
 * PlaceSuggestionsErrorHandler clears it on failure. This action therefore has to run before a
 * response arrives, or the response will be dropped.
 */
package app.taxi.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class SuggestionsLoadingStartAction extends SuspendLambda implements Function1<Object, Object> {
    public final TaxiWhereToGoViewModel viewModel;

    public SuggestionsLoadingStartAction(TaxiWhereToGoViewModel model, Continuation<? super SuggestionsLoadingStartAction> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = model;
    }

    // Takes only a continuation because the lambda has no other parameter; invoke passes its
    // single argument here as that continuation.
    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        SuggestionsLoadingStartAction action;
        action = new SuggestionsLoadingStartAction(this.viewModel, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SuggestionsLoadingStartAction action;
        action = (SuggestionsLoadingStartAction) (Object) create(
                (Continuation) obj);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        viewModel.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
