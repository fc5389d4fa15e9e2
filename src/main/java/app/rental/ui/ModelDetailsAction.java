/*
 * Coroutine body run with a ModelDetailsResponse. It stores the response's vehicle model and
 * addons on the view model. When the response carries a pricing package id, it writes that id
 * inside a nested Compose mutable snapshot and applies it. Unlike the car-count handler, it
 * triggers no reload of available cars.
 */
package app.rental.ui;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.rent.ModelDetailsResponse;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$getModelDetails$2", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ModelDetailsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming ModelDetailsResponse, set by create and read by invokeSuspend.
    public Object response;
    public final RentalHomeViewModel this$0;

    public ModelDetailsAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super ModelDetailsAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ModelDetailsAction modelDetailsAction = new ModelDetailsAction(this.this$0, (Continuation) continuation);
        modelDetailsAction.response = obj;
        return (Continuation<Unit>) (Continuation) modelDetailsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelDetailsAction) (Object) create((ModelDetailsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ModelDetailsResponse modelDetailsResponse = (ModelDetailsResponse) this.response;
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        rentalHomeViewModel.selectedVehicleModel.setValue(modelDetailsResponse.getRentVehicleModel());
        // Model and addons are written on every call, even when the package id is absent.
        rentalHomeViewModel.metaData.setValue(modelDetailsResponse.getAddons());
        Number number = modelDetailsResponse.getPricingPackageId();
        // A null package id skips the snapshot block entirely and leaves the current selection
        // unchanged; a value such as 3 is unboxed and written.
        if (number != null) {
            int packageId = number.intValue();
            // Update the selected package inside a nested mutable snapshot
            Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
            MutableSnapshot parentSnapshot;
            if (currentSnapshot instanceof MutableSnapshot) {
                parentSnapshot = (MutableSnapshot) currentSnapshot;
            } else {
                parentSnapshot = null;
            }
            MutableSnapshot nestedSnapshot;
            // Writing needs a MutableSnapshot as parent; otherwise IllegalStateException is thrown
            // after model and addons have already been stored.
            if (parentSnapshot == null || (nestedSnapshot = parentSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                // Setter writes land in the nested snapshot while it is current; the inner finally
                // restores the previous snapshot even on failure.
                Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                try {
                    rentalHomeViewModel.setSelectedPackageId(packageId);
                } finally {
                    nestedSnapshot.restoreCurrent(previousSnapshot);
                }
                // check throws if applying to the parent failed; the dispose in the outer finally
                // runs either way.
                nestedSnapshot.apply().check();
            } finally {
                nestedSnapshot.dispose();
            }
        }
        return Unit.INSTANCE;
    }
}
