/*
 * Resets the view model's add-payment-method action to an empty string inside a nested Compose
 * mutable snapshot, applies that snapshot, and yields true. It throws if the current snapshot is
 * not mutable or no nested snapshot is obtained.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentMethodViewModel this$0;

    public ObserveNavigationResultContinuation(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ObserveNavigationResultContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveNavigationResultContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ObserveNavigationResultContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final PaymentMethodViewModel paymentMethodViewModel = this.this$0;
        // Runs the update inside a nested mutable snapshot and applies it.
        Snapshot current = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot;
        // A read-only current snapshot leaves mutableSnapshot null, which leads straight to the
        // exception at the end.
        if (current instanceof MutableSnapshot) {
            mutableSnapshot = (MutableSnapshot) current;
        } else {
            mutableSnapshot = null;
        }
        if (mutableSnapshot != null) {
            MutableSnapshot nested = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nested != null) {
                try {
                    // The previous current snapshot is kept so the finally block can restore it
                    // even if the setter throws.
                    Snapshot previous = nested.makeCurrent();
                    try {
                        PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
                        paymentMethodViewModel.setAddPaymentMethodAction("");
                        Unit result = Unit.INSTANCE;
                    } finally {
                        // Restoring before apply ensures the write is made current globally only
                        // through apply, not by leaving the nested snapshot current.
                        nested.restoreCurrent(previous);
                    }
                    // check throws if apply reports failure, so a conflicting write surfaces as an
                    // exception rather than being silently lost.
                    nested.apply().check();
                } finally {
                    // Dispose runs on success and failure alike, releasing the nested snapshot.
                    nested.dispose();
                }
                return Boolean.TRUE;
            }
        }
        // Reached only when no mutable parent or nested snapshot exists; nothing has been written
        // by then.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
