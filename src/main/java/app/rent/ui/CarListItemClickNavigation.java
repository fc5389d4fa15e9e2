/*
 * Sends the ModelDetailsResponse picked from the car list back through the view model's navigator
 * as a navigation result. create stores the call argument in selectedModel on a fresh instance,
 * and invoke calls create and then invokeSuspend. invokeSuspend reads selectedModel to build the
 * event, so create must have run before invokeSuspend.
 */
package app.rent.ui;

import app.ui.navigation.NavigationEvent;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.rent.ModelDetailsResponse;
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.rentalcarlist.CarListViewModel$onListItemClick$3", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CarListItemClickNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the argument given to create; it stays null on an instance made only by the
    // constructor, and invokeSuspend would then send a result holding null.
    public Object selectedModel;

    public final CarListViewModel viewModel;

    public CarListItemClickNavigation(CarListViewModel model, Continuation<? super CarListItemClickNavigation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        CarListItemClickNavigation navigation;
        navigation = new CarListItemClickNavigation(viewModel, (Continuation) continuation);
        navigation.selectedModel = object;
        return (Continuation<Unit>) (Continuation) navigation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CarListItemClickNavigation navigation;
        navigation = (CarListItemClickNavigation) (Object) create(
                (ModelDetailsResponse) obj, (Continuation) obj2);
        return navigation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ModelDetailsResponse modelDetailsResponse;
        ResultKt.throwOnFailure(object);
        // The cast matches the type invoke casts to before calling create, so the stored object is
        // always a ModelDetailsResponse on that path.
        modelDetailsResponse = (ModelDetailsResponse) selectedModel;
        // The selected model travels inside the PopBackStackUpTo event as a NavigationResultItem
        // under the key CarListNavigationResult. That key and the car list route string must match
        // what the receiving side uses, character for character.
        viewModel.navigator.sendEvent(new NavigationEvent.PopBackStackUpTo("carListRoute/{argumentPlaceholder}", true,
                new NavigationEvent.NavigationResultItem(modelDetailsResponse, "CarListNavigationResult", null), false));
        return Unit.INSTANCE;
    }
}
