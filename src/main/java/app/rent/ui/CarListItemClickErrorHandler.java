/*
 * Clears the car list state after an item-click flow fails, and returns false. It is a
 * two-argument suspend lambda bound to a CarListViewModel and started with a Throwable. invoke
 * builds a fresh instance through create and runs invokeSuspend on it straight away, so each
 * failure gets its own continuation.
 */
package app.rent.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.rentalcarlist.CarListViewModel$onListItemClick$4", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CarListItemClickErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose carsState is reset; create passes it on to every new instance.
    public final CarListViewModel viewModel;

    public CarListItemClickErrorHandler(CarListViewModel model, Continuation<? super CarListItemClickErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        CarListItemClickErrorHandler handler;
        handler = new CarListItemClickErrorHandler(viewModel, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CarListItemClickErrorHandler handler;
        handler = (CarListItemClickErrorHandler) (Object) create(
                (Throwable) obj, (Continuation) obj2);
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows only when the resume value is a failed Result; invoke always passes Unit, so on
        // that path the reset below always runs.
        ResultKt.throwOnFailure(object);
        // Null replaces whatever cars state was held, and the Throwable is never inspected, so
        // every failure ends the same way.
        viewModel.carsState.setValue(null);
        return Boolean.FALSE;
    }
}
