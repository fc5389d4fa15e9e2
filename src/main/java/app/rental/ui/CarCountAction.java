/*
 * Coroutine body run with a CarCountUpdate. When the update's selectedPackageId differs from the
 * view model's, it writes the new id inside a nested Compose mutable snapshot, applies that
 * snapshot, and then reloads available cars in the view model's own scope. An equal id leaves
 * state untouched and triggers no reload; both paths return Boolean.TRUE.
 */
package app.rental.ui;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.lifecycle.ViewModelKt;
import vehiclepricing.CarCountUpdate;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$7$3", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CarCountAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming CarCountUpdate, set by create and read by invokeSuspend.
    public Object result;
    public final RentalHomeViewModel this$0;

    public CarCountAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super CarCountAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CarCountAction carCountAction = new CarCountAction(this.this$0, (Continuation) continuation);
        carCountAction.result = obj;
        return (Continuation<Unit>) (Continuation) carCountAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CarCountAction) (Object) create((CarCountUpdate) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CarCountUpdate carCountUpdate = (CarCountUpdate) this.result;
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        // Example: with package 4 selected, an update carrying 4 does nothing, while one carrying
        // 6 sets 6 and reloads.
        if (carCountUpdate.selectedPackageId != rentalHomeViewModel.getSelectedPackageId()) {
            // Update the selected package inside a nested mutable snapshot
            Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
            MutableSnapshot parentSnapshot;
            // Only a MutableSnapshot can host a nested mutable snapshot; any other current
            // snapshot, or a null result from takeNestedMutableSnapshot, ends in
            // IllegalStateException before any write.
            if (currentSnapshot instanceof MutableSnapshot) {
                parentSnapshot = (MutableSnapshot) currentSnapshot;
            } else {
                parentSnapshot = null;
            }
            MutableSnapshot nestedSnapshot;
            if (parentSnapshot == null || (nestedSnapshot = parentSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                // makeCurrent routes the setter's state writes into the nested snapshot; the inner
                // finally restores the previous snapshot even if the setter throws.
                Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                try {
                    rentalHomeViewModel.setSelectedPackageId(carCountUpdate.selectedPackageId);
                } finally {
                    nestedSnapshot.restoreCurrent(previousSnapshot);
                }
                // apply publishes the write to the parent snapshot, and check throws if the apply
                // failed, so a conflicting write is not silently lost.
                nestedSnapshot.apply().check();
            } finally {
                // Dispose runs whether apply succeeded or anything above threw.
                nestedSnapshot.dispose();
            }
            // Runs after the snapshot is applied, so the reload reads the new package id; it uses
            // viewModelScope rather than a captured scope.
            rentalHomeViewModel.loadAvailableCars(ViewModelKt.getViewModelScope(rentalHomeViewModel));
        }
        return Boolean.TRUE;
    }
}
