/*
 * A serializable value holding a ride id, with equality, hash and text all based on that id alone.
 * Two results for the same ride are therefore equal.
 */
package app.welvevia;

import java.io.Serializable;

import strings.StringBuilders;

public final class TaxiScheduledRideCanceledResult implements Serializable {
    public final int rideId;

    public TaxiScheduledRideCanceledResult(int rideId) {
        this.rideId = rideId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaxiScheduledRideCanceledResult)) return false;
        TaxiScheduledRideCanceledResult that = (TaxiScheduledRideCanceledResult) other;
        return rideId == that.rideId;
    }

    @Override
    public final int hashCode() {
        // Returning the id itself stays consistent with equals, since both use only rideId.
        return rideId;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("TaxiScheduledRideCanceledResult(rideId="), rideId, ")");
    }
}
