/*
 * Cache factory whose create step turns a FaceTrackerBase key into a new EventLogger. The logger
 * gets the SDK application context, the SharedComponent held by the SDK context, the tracker's
 * name, and a DetectorGroup built from that context and tracker.
 */
package app.serial;

import android.content.Context;

import fh.SdkContext;
import fh.SharedComponent;

public final class CacheFactory extends v8.LazyCache {
    @Override
    public final Object create(Object obj) {
        FaceTrackerBase faceTrackerBase = (FaceTrackerBase) obj;
        SdkContext sdkContext = SdkContext.getInstance();
        Context applicationContext = SdkContext.getInstance().getApplicationContext();
        DetectorGroup detectorGroup = new DetectorGroup(applicationContext, faceTrackerBase);
        String name = faceTrackerBase.getName();
        Context context = sdkContext.getApplicationContext();
        SharedComponent component = sdkContext.get(SharedComponent.class);
        return new EventLogger(context, component, detectorGroup, name);
    }
}
