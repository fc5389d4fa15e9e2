/*
 * Coroutine body for the share promo code view model. It reads the CoroutineScope that create
 * stored in L$0. It passes one ObserveUserCoroutine, tied to the view model, to BuildersKt.b
 * together with that scope, then returns Unit.
 */
package tormevan.app.ui.screens.sahrepromocode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel$container$2$1", f = "SharePromoCodeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SharePromoCodeStartCollector extends SuspendLambda implements Function2 {
    // Holds the argument of create; invokeSuspend expects a CoroutineScope here.
    public Object L$0;
    public final SharePromoCodeViewModel viewModel;

    public SharePromoCodeStartCollector(SharePromoCodeViewModel viewModel, Continuation<? super SharePromoCodeStartCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each call yields a new instance carrying the same view model and its own L$0.
        final SharePromoCodeStartCollector sharePromoCodeStartCollector = new SharePromoCodeStartCollector(this.viewModel, (Continuation) completion);
        sharePromoCodeStartCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) sharePromoCodeStartCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs the body at once with Unit as the initial result.
        return ((SharePromoCodeStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure held in the result before any work.
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        SharePromoCodeViewModel viewModel = this.viewModel;
        // Two nulls, a null continuation and the trailing 3 are passed as they stand.
        BuildersKt.b(receiver$0, null, null, new ObserveUserCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
