/*
 * Serializable value naming the vehicle whose ride ended. Equality, hashing and the text form all
 * rest only on vehicleId.
 */
package app.home.compose;

import java.io.Serializable;


public final class EndRideEvent implements Serializable {
    public final int vehicleId;

    public EndRideEvent(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EndRideEvent(vehicleId=").append(this.vehicleId).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, so events for vehicle 7 hash to 7 and are equal to
        // each other.
        return this.vehicleId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EndRideEvent)) {
            return false;
        } else {
            EndRideEvent event = (EndRideEvent) other;
            return this.vehicleId == event.vehicleId;
        }
    }
}
