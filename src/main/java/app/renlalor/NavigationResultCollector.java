/*
 * A coroutine lambda that takes a selected payment method and stores a CorporatePaymentMethod
 * built from its id and title in the view model. invoke builds a fresh copy through create, which
 * puts the argument in value, and then runs that copy's invokeSuspend at once. The write happens
 * inside a nested mutable snapshot taken from the current one and is committed by apply. The call
 * throws when the current snapshot is not mutable.
 */
package app.renlalor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.data.payment.CorporatePaymentMethod;
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
    f = "RenlaLorViewModel.kt",
    l = {},
    m = "invokeSuspend",
    c = "tormevan.app.ui.screens.renlalor.RenlaLorViewModel$observeNavigationResult$1$1"
)
public final class NavigationResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set only on the copy made by create; invokeSuspend casts it to SelectedPaymentMethod.
    public Object value;

    public final RenlaLorViewModel viewModel;

    public NavigationResultCollector(RenlaLorViewModel viewModel, Continuation<? super NavigationResultCollector> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    // Stores the selected method inside a nested mutable snapshot and applies it.
    @Override
    public final Object invokeSuspend(Object result) {
        // The body has no suspension point, so result is the Unit passed by invoke unless a
        // failure is handed in.
        ResultKt.throwOnFailure(result);
        SelectedPaymentMethod selection = (SelectedPaymentMethod) this.value;
        RenlaLorViewModel viewModel = this.viewModel;
        Snapshot current = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableParent;
        // Only a mutable snapshot can take a nested mutable one; any other kind falls through to
        // the exception at the end.
        if (current instanceof MutableSnapshot) {
            mutableParent = (MutableSnapshot) current;
        } else {
            mutableParent = null;
        }

        if (mutableParent != null) {
            // Both observers are null; a null result also ends at the exception.
            MutableSnapshot snapshot = mutableParent.takeNestedMutableSnapshot(null, null);
            if (snapshot != null) {
                try {
                    // makeCurrent returns the snapshot that was current before, and the inner
                    // finally puts it back even if building the method or the setter throws.
                    Snapshot previous = snapshot.makeCurrent();
                    try {
                        CorporatePaymentMethod method = new CorporatePaymentMethod(selection.getPaymentMethodId(), selection.getTitle());
                        RenlaLorViewModel.Companion companion = RenlaLorViewModel.Companion;
                        viewModel.set_paymentMethod(method);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        snapshot.restoreCurrent(previous);
                    }

                    // check throws if applying the nested changes failed; the outer finally still
                    // disposes the snapshot.
                    snapshot.apply().check();
                } finally {
                    snapshot.dispose();
                }
                return Boolean.TRUE;
            }
        }

        // Reached when the current snapshot is not mutable or no nested snapshot could be taken.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }

    @Override
    public final Object invoke(Object selection, Object completion) {
        // An argument that is not a SelectedPaymentMethod fails here with a ClassCastException
        // before any snapshot is touched.
        return ((NavigationResultCollector) (Object) this.create((SelectedPaymentMethod) selection, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NavigationResultCollector collector = new NavigationResultCollector(this.viewModel, (Continuation) completion);
        // The item is stored on the new copy, so this instance's own value stays unchanged.
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }
}
