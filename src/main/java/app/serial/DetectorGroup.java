/*
 * Forwards each frame to a list of FrameListener detectors. The list gets one DetectorImpl only
 * when the tracker reports itself enabled.
 */
package app.serial;

import android.content.Context;

import java.util.ArrayList;

public final class DetectorGroup implements FrameListener {
    public final ArrayList detectors = new ArrayList();

    public DetectorGroup(Context context, FaceTrackerBase faceTracker) {
        // A disabled tracker leaves the list empty, so onFrame then does nothing.
        if (faceTracker.isEnabled()) {
            this.detectors.add(new DetectorImpl(context, faceTracker));
        }
    }

    @Override
    public final void onFrame(FrameContext frameContext) {
        ArrayList arrayList = this.detectors;
        int size = arrayList.size();
        // Listeners are called in the order they were added.
        for (int i = 0; i < size; i++) {
            ((FrameListener) arrayList.get(i)).onFrame(frameContext);
        }
    }
}
