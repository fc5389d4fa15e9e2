/*
 * Failure listener that records its captured timestamp in the tracker's lastTimestamp when the
 * task fails.
 */
package app.codec2;

import tasks.FailureListener;

public final class TimestampFailureListener implements FailureListener {
    public final TimestampTracker client;
    public final long timestamp;

    public TimestampFailureListener(TimestampTracker timestampTracker, long timestamp) {
        this.client = timestampTracker;
        this.timestamp = timestamp;
    }

    @Override // tasks.FailureListener
    public final void onFailure(Exception exc) {
        // Overwrites any earlier timestamp without comparing it, so the last failure to report
        // wins.
        this.client.lastTimestamp.set(this.timestamp);
    }
}
