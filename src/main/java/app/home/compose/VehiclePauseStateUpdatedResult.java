/*
 * Serializable value pairing a vehicle id with its paused flag. equals, hashCode and toString all
 * use both fields.
 */
package app.home.compose;

import java.io.Serializable;

public final class VehiclePauseStateUpdatedResult implements Serializable {
    public final int vehicleId;
    public final boolean paused;

    public VehiclePauseStateUpdatedResult(int vehicleId, boolean paused) {
        this.vehicleId = vehicleId;
        this.paused = paused;
    }

    @Override
    public final String toString() {
        return "VehiclePauseStateUpdatedResult(vehicleId=" + this.vehicleId + ", paused=" + this.paused + ")";
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So id 2 paused hashes to 2 * 31
        // + 1231 = 1293, and unpaused to 1299.
        return Integer.hashCode(this.vehicleId) * 31 + Boolean.hashCode(this.paused);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VehiclePauseStateUpdatedResult)) {
            return false;
        } else {
            VehiclePauseStateUpdatedResult result = (VehiclePauseStateUpdatedResult) other;
            // Ids are compared first, and the flag is checked only when they match.
            if (this.vehicleId != result.vehicleId) {
                return false;
            } else {
                return this.paused == result.paused;
            }
        }
    }
}
