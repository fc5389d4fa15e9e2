/*
 * Coroutine body for the registration view model. It reads the CoroutineScope that create stored
 * in L$0. With that scope it passes four objects, each tied to the view model, to BuildersKt.b in
 * a fixed order. The fourth object, ObserveNavigationResults, is also given the scope itself. The
 * body returns Unit without waiting on any of them.
 */
package tormevan.app.ui.screens.registration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.ui.registration.ObserveNavigationResults;

@DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$container$1$1", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegistrationStartCollector extends SuspendLambda implements Function2 {
    // Holds the argument of create until invokeSuspend casts it to CoroutineScope.
    public Object L$0;
    public final RegistrationViewModel viewModel;

    public RegistrationStartCollector(RegistrationViewModel viewModel, Continuation<? super RegistrationStartCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A new instance per call keeps each run's scope separate.
        final RegistrationStartCollector registrationStartCollector = new RegistrationStartCollector(this.viewModel, (Continuation) completion);
        registrationStartCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) registrationStartCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starts the body directly with Unit as the resumed value.
        return ((RegistrationStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure carried in the result before anything is handed to BuildersKt.b.
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        KProperty<Object>[] delegatedProperties = RegistrationViewModel.$$delegatedProperties;
        RegistrationViewModel viewModel = this.viewModel;
        // The first three objects receive only the view model and a null continuation. The
        // trailing 3 and the two nulls are the same for all four calls.
        BuildersKt.b(receiver$0, null, null, new ObserveSettingsCoroutine(viewModel, null), 3);
        BuildersKt.b(receiver$0, null, null, new ProduceContinueButtonEnabledCoroutine(viewModel, null), 3);
        BuildersKt.b(receiver$0, null, null, new ObserveDocumentsCoroutine(viewModel, null), 3);
        // The scope is passed both as the first argument and into ObserveNavigationResults.
        BuildersKt.b(receiver$0, null, null, new ObserveNavigationResults(viewModel, receiver$0, null), 3);
        return Unit.INSTANCE;
    }
}
