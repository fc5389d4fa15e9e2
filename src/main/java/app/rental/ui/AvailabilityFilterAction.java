/*
 * Coroutine body run for each AddonCheckChangeResult: it toggles the result's addon id in the view
 * model's availableAddons set and then reloads available cars in the captured coroutine scope.
 * create makes a fresh instance holding the incoming value, invoke chains create and
 * invokeSuspend, and invokeSuspend reads that value back from result.
 */
package app.rental.ui;

import java.util.Set;

import addon.AddonCheckChangeResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$4$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AvailabilityFilterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming AddonCheckChangeResult, set by create and read once by invokeSuspend.
    public Object result;
    public final RentalHomeViewModel this$0;
    // Scope handed to loadAvailableCars after each toggle.
    public final CoroutineScope $this_checkAvailability;

    public AvailabilityFilterAction(RentalHomeViewModel rentalHomeViewModel, CoroutineScope coroutineScope, Continuation<? super AvailabilityFilterAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
        this.$this_checkAvailability = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AvailabilityFilterAction availabilityFilterAction = new AvailabilityFilterAction(this.this$0, this.$this_checkAvailability, (Continuation) continuation);
        availabilityFilterAction.result = obj;
        return (Continuation<Unit>) (Continuation) availabilityFilterAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailabilityFilterAction) (Object) create((AddonCheckChangeResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumption value is a failure; invoke always passes Unit, so on that
        // path it does nothing.
        ResultKt.throwOnFailure(obj);
        AddonCheckChangeResult addonCheckChangeResult = (AddonCheckChangeResult) this.result;
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        // Works on a new mutable set and stores that set back, so the current value is never
        // changed in place.
        Set mutableSet = CollectionsKt.toMutableSet((Iterable) rentalHomeViewModel.availableAddons.getValue());
        boolean selected = addonCheckChangeResult.selected;
        int addonId = addonCheckChangeResult.addonId;
        // Set semantics make the toggle idempotent: with {3, 5}, selecting 5 leaves {3, 5},
        // deselecting 5 gives {3}, and deselecting 7 changes nothing.
        if (selected) {
            mutableSet.add(new Integer(addonId));
        } else {
            mutableSet.remove(new Integer(addonId));
        }
        rentalHomeViewModel.availableAddons.setValue(mutableSet);
        // Runs after the new set is stored, so the reload sees the updated addon filter.
        rentalHomeViewModel.loadAvailableCars(this.$this_checkAvailability);
        return Boolean.TRUE;
    }
}
