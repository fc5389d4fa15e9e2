/*
 * Turns a reverse-geocode response for the device location into the first waypoint of
 * TaxiWhereToGoViewModel. When the response carries a token, it builds a Place from the response
 * title and the location's coordinates. That Place goes into index 0 of a copied place list,
 * written through a nested Compose mutable snapshot. The first text field item is then refreshed
 * and the first waypoint still missing a token is recomputed. create stores the response for
 * invokeSuspend, and a response without a token changes nothing.
 */
package app.taxi.ui;

import android.location.Location;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.ReverseGeocodeResponse;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextRangeKt;

import kotlin.reflect.KProperty;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$2", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationToPlaceMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the call argument and cast back in invokeSuspend; null on an instance
    // made only by the constructor.
    public Object reverseGeocodeResponse;
    // Supplies the coordinates of the new Place; the response contributes only the title and the
    // token.
    public final Location location;

    public final TaxiWhereToGoViewModel viewModel;

    public UserLocationToPlaceMapper(Location location, Continuation<?> continuation, TaxiWhereToGoViewModel model) {
        super(2, (Continuation) continuation);
        this.location = location;
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        UserLocationToPlaceMapper mapper;
        mapper = new UserLocationToPlaceMapper(this.location,
                continuation, this.viewModel);
        mapper.reverseGeocodeResponse = object;
        return (Continuation<Unit>) (Continuation) mapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UserLocationToPlaceMapper mapper;
        mapper = (UserLocationToPlaceMapper) (Object) create(
                (ReverseGeocodeResponse) obj, (Continuation) obj2);
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ReverseGeocodeResponse reverseGeocodeResponse;
        ResultKt.throwOnFailure(object);
        reverseGeocodeResponse = (ReverseGeocodeResponse) this.reverseGeocodeResponse;
        // With a null token the method returns Unit at once, so places, text fields and
        // extraWaypoints all keep their previous values.
        if (reverseGeocodeResponse.getToken() != null) {
            String str2 = reverseGeocodeResponse.getTitle();
            // A missing title becomes an empty string, so the Place and its text field always get
            // a non-null title.
            if (str2 == null) {
                str2 = "";
            }
            // The constructor takes longitude before latitude; swapping the two would place the
            // waypoint at the wrong coordinates without any error.
            Place place = new Place(str2, location.getLongitude(), location.getLatitude(), reverseGeocodeResponse.getToken());
            ArrayList mutablePlaces = new ArrayList<>((Collection) viewModel.getPlaces());
            // Always replaces the first entry, so the current list must hold at least one place or
            // set throws IndexOutOfBoundsException.
            mutablePlaces.set(0, place);
            // Apply the new places inside a nested mutable snapshot
            Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
            MutableSnapshot parentSnapshot;
            MutableSnapshot mutable;
            if (currentSnapshot instanceof MutableSnapshot) {
                parentSnapshot = (MutableSnapshot) currentSnapshot;
            } else {
                parentSnapshot = null;
            }
            // Throws IllegalStateException when the current snapshot is not mutable, and nothing
            // below runs.
            if (parentSnapshot == null || (mutable = parentSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                // The previous snapshot is restored in finally, even if setPlaces throws.
                Snapshot previousSnapshot = mutable.makeCurrent();
                try {
                    viewModel.setPlaces(mutablePlaces);
                } finally {
                    mutable.restoreCurrent(previousSnapshot);
                }
                // check throws if applying to the parent fails; dispose in the outer finally frees
                // the snapshot either way.
                mutable.apply().check();
            } finally {
                mutable.dispose();
            }
            String title = place.getTitle();
            int length = title.length();
            // Keeps the first text field in step with the new place title, using the title's full
            // length.
            viewModel.placeItems.set(0, new PlaceListItem(PlaceListItemKt.textFieldValueAtEnd(title,
                    length)));
            // Index of the first waypoint without a token, or -1 if all are set
            Iterator iterator = mutablePlaces.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                // An empty token counts as unset; for example, tokens ["t1", ""] give 1, and all
                // non-empty tokens give -1.
                if (((Place) iterator.next()).getToken().length() == 0) {
                    break;
                }
                index++;
            }
            viewModel.extraWaypoints.setValue(Integer.valueOf(index));
        }
        return Unit.INSTANCE;
    }
}
