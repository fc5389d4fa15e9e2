/*
 * Applies a place chosen on the map to one waypoint of TaxiWhereToGoViewModel. It copies the place
 * list and replaces the entry at the result's waypoint index. The new list is written inside a
 * nested Compose mutable snapshot, then the matching text field item is updated and the first
 * waypoint still lacking a token is recomputed. Suggestions are cleared before any of this. create
 * stores the map result in selectedItem, which invokeSuspend reads.
 */
package app.taxi.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.taxi.Place;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextRangeKt;

import kotlin.reflect.KProperty;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$observeNavigationResult$1$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedPlaceApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    // The map result passed to create; null on an instance made only by the constructor.
    public Object selectedItem;

    public final TaxiWhereToGoViewModel viewModel;

    public SelectedPlaceApplier(TaxiWhereToGoViewModel model, Continuation<? super SelectedPlaceApplier> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        SelectedPlaceApplier applier;
        applier = new SelectedPlaceApplier(viewModel, (Continuation) continuation);
        applier.selectedItem = object;
        return (Continuation<Unit>) (Continuation) applier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SelectedPlaceApplier applier;
        applier = (SelectedPlaceApplier) (Object) create(
                (ChoosePlaceOnMapController.TaxiChoosePlaceOnMapResult) obj, (Continuation) obj2);
        return applier.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ChoosePlaceOnMapController.TaxiChoosePlaceOnMapResult choosePlaceResult;
        ResultKt.throwOnFailure(object);
        choosePlaceResult = (ChoosePlaceOnMapController.TaxiChoosePlaceOnMapResult) selectedItem;
        // The copy is edited instead of the view model's list, so places change only once, through
        // setPlaces below.
        ArrayList mutablePlaces = new ArrayList<>((Collection) viewModel.getPlaces());
        viewModel.suggestionsState.setValue(EmptyList.INSTANCE);
        // The waypoint index must lie within the current list size, or set throws
        // IndexOutOfBoundsException before anything is written to the view model.
        mutablePlaces.set(choosePlaceResult.getWaypointIndex(), choosePlaceResult.getPlace());
        // Apply the new places inside a nested mutable snapshot
        Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
        MutableSnapshot parentSnapshot;
        MutableSnapshot mutableSnapshot;
        if (currentSnapshot instanceof MutableSnapshot) {
            parentSnapshot = (MutableSnapshot) currentSnapshot;
        } else {
            parentSnapshot = null;
        }
        // A nested snapshot can only come from a mutable parent; with a read-only or non-mutable
        // current snapshot this throws IllegalStateException, and places stay unchanged.
        if (parentSnapshot == null || (mutableSnapshot = parentSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
        }
        try {
            // setPlaces runs with the nested snapshot current. The previous snapshot is restored
            // in finally even if setPlaces throws, so the thread is not left on the nested one.
            Snapshot previousSnapshot = mutableSnapshot.makeCurrent();
            try {
                viewModel.setPlaces(mutablePlaces);
            } finally {
                mutableSnapshot.restoreCurrent(previousSnapshot);
            }
            // apply publishes the write to the parent, and check throws if applying failed;
            // dispose in the outer finally releases the snapshot on every path.
            mutableSnapshot.apply().check();
        } finally {
            mutableSnapshot.dispose();
        }
        String title = choosePlaceResult.getPlace().getTitle();
        int length = title.length();
        // The text field at the same index gets a value built from the new title and its full
        // length, keeping that row in step with places.
        viewModel.placeItems.set(choosePlaceResult.getWaypointIndex(),
                new PlaceListItem(PlaceListItemKt.textFieldValueAtEnd(title, length)));
        // Index of the first waypoint without a token, or -1 if all are set
        Iterator iterator = mutablePlaces.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            // An empty token marks an unset waypoint; for example, tokens ["a", "", "b"] give 1,
            // and ["a", "b"] give -1.
            if (((Place) iterator.next()).getToken().length() == 0) {
                break;
            }
            index++;
        }
        // The index is stored unchanged, including -1 when every waypoint has a token.
        viewModel.extraWaypoints.setValue(Integer.valueOf(index));
        return Boolean.TRUE;
    }
}
