/*
 * Handler registered by WalletStartCollector for WebPaymentSuccessNavigationResult. It calls
 * resetController.reset on the wallet view model. It then sets the UI state to None inside a
 * nested mutable Compose snapshot, applies it, and returns Boolean.TRUE. It throws
 * IllegalStateException when the current snapshot is not mutable.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.util2.NoOpSingleton;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$6", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletStateResetCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only the view model is kept; the incoming result value is not stored.
    public final WalletViewModel viewModel;

    public WalletStateResetCollector(WalletViewModel viewModel, Continuation<? super WalletStateResetCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A new instance per call carries the same view model.
        return (Continuation<Unit>) (Continuation) new WalletStateResetCollector(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the result to NoOpSingleton; its content is not read.
        return ((WalletStateResetCollector) (Object) create((NoOpSingleton) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        WalletViewModel walletViewModel = this.viewModel;
        // The reset runs before the snapshot check, so it has already happened when the
        // IllegalStateException below is thrown.
        walletViewModel.resetController.reset();
        Snapshot current = SnapshotKt.currentSnapshot();
        MutableSnapshot parent;
        // Any snapshot that is not a MutableSnapshot leaves parent null and leads to the throw.
        if (current instanceof MutableSnapshot) {
            parent = (MutableSnapshot) current;
        } else {
            parent = null;
        }
        if (parent != null) {
            MutableSnapshot snapshot = parent.takeNestedMutableSnapshot(null, null);
            if (snapshot != null) {
                try {
                    // The previous snapshot is kept so the finally can restore it even if setState
                    // throws.
                    Snapshot previous = snapshot.makeCurrent();
                    try {
                        walletViewModel.setState(WalletViewModel.UiState.None);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        snapshot.restoreCurrent(previous);
                    }
                    // check throws if the apply fails. The outer finally still disposes the
                    // snapshot.
                    snapshot.apply().check();
                } finally {
                    snapshot.dispose();
                }
                // Returns Boolean.TRUE rather than Unit after the change is applied.
                return Boolean.TRUE;
            }
        }
        // Reached when there is no mutable parent or no nested snapshot could be taken.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
