/*
 * Handler for one navigation result of the wallet. WalletStartCollector registers it for
 * PaymentCardAddedNavigationResult. If the UI state is PromoAddCard, it first navigates to the add
 * promo code route. In every successful run it then sets the state to None inside a nested mutable
 * Compose snapshot, applies the snapshot, and returns Boolean.TRUE. It throws
 * IllegalStateException when the current snapshot is not mutable.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import app.util.NoOpSerializable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import app.addpromocode.AddPromoCodeRoute;

import app.ui.navigation.Navigator;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$3", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletNavigationResetCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only the view model is kept; the result value itself is not stored.
    public final WalletViewModel viewModel;

    public WalletNavigationResetCollector(WalletViewModel viewModel, Continuation<? super WalletNavigationResetCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A new instance per call carries the same view model.
        return (Continuation<Unit>) (Continuation) new WalletNavigationResetCollector(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the result to NoOpSerializable; its content is not used by invokeSuspend.
        return ((WalletNavigationResetCollector) (Object) create((NoOpSerializable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = WalletViewModel.delegatedProperties;
        WalletViewModel walletViewModel = this.viewModel;
        // Navigation is decided before the reset below, so the check sees the state as it was on
        // entry.
        if (walletViewModel.getState() == WalletViewModel.UiState.PromoAddCard) {
            Navigator navigator = walletViewModel.navigator;
            navigator.navigate(AddPromoCodeRoute.INSTANCE.getAddPromoCodeRoute());
        }
        // Only a MutableSnapshot can take a nested mutable snapshot; any other kind leaves parent
        // null and leads to the throw at the end.
        Snapshot current = SnapshotKt.currentSnapshot();
        MutableSnapshot parent;
        if (current instanceof MutableSnapshot) {
            parent = (MutableSnapshot) current;
        } else {
            parent = null;
        }
        if (parent != null) {
            // The write below stays private to this nested snapshot until apply.
            MutableSnapshot snapshot = parent.takeNestedMutableSnapshot(null, null);
            if (snapshot != null) {
                try {
                    // makeCurrent returns the snapshot that was current, so the inner finally can
                    // restore it even if setState throws.
                    Snapshot previous = snapshot.makeCurrent();
                    try {
                        walletViewModel.setState(WalletViewModel.UiState.None);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        snapshot.restoreCurrent(previous);
                    }
                    // check throws if the apply fails, for example on a conflicting write. The
                    // outer finally still disposes the snapshot.
                    snapshot.apply().check();
                } finally {
                    snapshot.dispose();
                }
                // Returns Boolean.TRUE rather than Unit once the state change is applied.
                return Boolean.TRUE;
            }
        }
        // Reached when there is no mutable parent or takeNestedMutableSnapshot returns null. In
        // both cases navigation may already have happened.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
