/*
 * Coroutine body, run with a CoroutineScope receiver, that registers the add-promo-code screen for
 * scan-code navigation results, handled by a ScanCodeNavigationHandler bound to the captured view
 * model. create makes a fresh instance that holds the scope in L$0, invoke runs it at once with
 * Unit, and invokeSuspend does the registration and returns without suspending.
 */
package tormevan.app.ui.screens.addpromocode;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import app.extensions.ScopeLauncher;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.ui.navigation2.NavigationResultKey;

import promocode.ScanCodeNavigationHandler;

import kotlin.reflect.KProperty;

@DebugMetadata(c = "tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel$container$2$1", f = "AddPromoCodeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddPromoCodeContainerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddPromoCodeViewModel $viewModel;
    public Object L$0;

    // The arity of 2 covers the scope argument plus the continuation.
    public AddPromoCodeContainerAction(AddPromoCodeViewModel addPromoCodeViewModel, Continuation<? super AddPromoCodeContainerAction> continuation) {
        super(2, (Continuation) continuation);
        this.$viewModel = addPromoCodeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AddPromoCodeContainerAction addPromoCodeContainerAction = new AddPromoCodeContainerAction(this.$viewModel, (Continuation) continuation);
        // The scope is kept here because invokeSuspend receives only the resume value and reads
        // the scope back from this field.
        addPromoCodeContainerAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) addPromoCodeContainerAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddPromoCodeContainerAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        KProperty<Object>[] properties = AddPromoCodeViewModel.delegatedProperties;
        AddPromoCodeViewModel addPromoCodeViewModel = this.$viewModel;
        // The route string must name this screen's back-stack entry; the scope, the result key and
        // the handler are passed to ScopeLauncher.launchIn together.
        ScopeLauncher.launchIn(addPromoCodeViewModel.navigator.getBackStackEntry("addPromoCodeRoute"), NavigationResultKey.ScanCodeNavigationResult, coroutineScope, new ScanCodeNavigationHandler(addPromoCodeViewModel, null));
        return Unit.INSTANCE;
    }
}
