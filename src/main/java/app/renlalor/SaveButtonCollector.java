/*
 * A one-argument coroutine lambda that sets the view model's isLoading state to true and returns
 * Unit. invoke builds a new instance bound to the same view model through create and runs it at
 * once. It stores no input, because its only argument is the continuation.
 */
package app.renlalor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
    f = "RenlaLorViewModel.kt",
    l = {},
    m = "invokeSuspend",
    c = "tormevan.app.ui.screens.renlalor.RenlaLorViewModel$onSaveButtonClick$1"
)
public final class SaveButtonCollector extends SuspendLambda implements Function1<Object, Object> {

    public final RenlaLorViewModel viewModel;

    public SaveButtonCollector(final RenlaLorViewModel viewModel, Continuation<? super SaveButtonCollector> completion) {
        super(1, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Only raises the flag; nothing in this body sets it back to false.
        this.viewModel.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SaveButtonCollector) (Object) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        // create takes only the continuation, which matches the arity of 1 passed to the super
        // constructor.
        return (Continuation<Unit>) (Continuation) new SaveButtonCollector(this.viewModel, (Continuation) completion);
    }
}
