/*
 * Applies a successful place-suggestion response for one query to TaxiWhereToGoViewModel, or drops
 * it in favour of a newer query. It relies on the view model's shared isLoading flag, pendingQuery
 * and routeJob. A response is used only while loading is on, and if another query arrived in the
 * meantime the search restarts instead of showing the older places. create stores the response on
 * a fresh instance so that invokeSuspend can read it.
 */
package app.taxi.ui;

import kotlinx.coroutines.Job;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.taxi.PlaceSuggestionsResponse;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaceSuggestionsResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;

    public final TaxiWhereToGoViewModel viewModel;
    // The query this response answers; it is stored next to the places in lastSuggestions.
    public final String query;

    public PlaceSuggestionsResponseHandler(TaxiWhereToGoViewModel model, String query, Continuation<? super PlaceSuggestionsResponseHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
        this.query = query;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        PlaceSuggestionsResponseHandler handler;
        handler = new PlaceSuggestionsResponseHandler(viewModel, this.query, (Continuation) continuation);
        handler.response = object;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PlaceSuggestionsResponseHandler handler;
        handler = (PlaceSuggestionsResponseHandler) (Object) create(
                (PlaceSuggestionsResponse) obj, (Continuation) obj2);
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        boolean booleanValue;
        String pendingQuery;
        List list;
        ResultKt.throwOnFailure(object);
        list = ((PlaceSuggestionsResponse) response).getPlaces();
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = viewModel;
        booleanValue = ((Boolean) taxiWhereToGoViewModel.isLoading.getValue()).booleanValue();

        // With isLoading false the response is dropped entirely, for example after
        // PlaceSuggestionsErrorHandler has already switched loading off.
        if (booleanValue) {
            pendingQuery = taxiWhereToGoViewModel.pendingQuery;

            // A non-null pendingQuery means newer text is waiting. It is cleared before
            // requestSearch, so a later response finds it empty unless yet another query was
            // queued. isLoading stays true across the restart.
            if (pendingQuery != null) {
                taxiWhereToGoViewModel.pendingQuery = null;
                // Any running routeJob is cancelled before the new search starts; when it is null
                // there is nothing to cancel.
                Job job = taxiWhereToGoViewModel.routeJob;
                if (job != null) {
                    job.cancel(null);
                }
                taxiWhereToGoViewModel.requestSearch(pendingQuery);
                return Unit.INSTANCE;
            }
            // Reached only when no query is pending: record which query produced the list, publish
            // the list, then end loading, in that order.
            taxiWhereToGoViewModel.lastSuggestions = new Pair<>(query, list);
            taxiWhereToGoViewModel.suggestionsState.setValue(list);
            taxiWhereToGoViewModel.isLoading.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
