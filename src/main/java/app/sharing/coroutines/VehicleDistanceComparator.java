/*
 * Orders vehicles by their distanceFrom the given location, nearest first. compareValues compares
 * the two distances in their natural order.
 */
package app.sharing.coroutines;

import android.location.Location;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import tormevan.app.data.vehicle.Vehicle;

public final class VehicleDistanceComparator<T> implements Comparator {
    public final Location location;

    public VehicleDistanceComparator(Location location) {
        this.location = location;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Location location = this.location;
        // Both distances are computed again on every comparison; nothing is cached.
        return ComparisonsKt.compareValues(VehiclesOnMapKt.distanceFrom((Vehicle) obj, location), VehiclesOnMapKt.distanceFrom((Vehicle) obj2, location));
    }
}
