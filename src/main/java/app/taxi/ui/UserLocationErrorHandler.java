/*
 * Handles a failed user-location lookup by ignoring the Throwable and returning true, leaving the
 * view model untouched.
 */
package app.taxi.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // The arity goes straight to SuspendLambda; create always passes 2 for this two-argument form.
    public UserLocationErrorHandler(int i, Continuation<?> continuation) {
        super(i, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        UserLocationErrorHandler handler;
        handler = new UserLocationErrorHandler(2, continuation);
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The instance from create is not used further; invoke returns TRUE directly without going
        // through invokeSuspend, and both paths yield the same value.
        create((Throwable) obj, (Continuation) obj2);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        return Boolean.TRUE;
    }
}
