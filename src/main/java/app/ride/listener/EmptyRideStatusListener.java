package app.ride.listener;

import i2.f0_2;

/**
 * Listener whose only callback does nothing, for callers that need an instance but no reaction.
 */
public final class EmptyRideStatusListener implements f0_2 {
    @Override
    public final void c() {
    }
}
