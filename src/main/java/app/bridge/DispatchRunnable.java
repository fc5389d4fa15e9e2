/*
 * Carries out one of four fixed actions on obj, chosen by flag: finish a step, deinitialize a
 * processing session's processor, open a camera device, or pass a fragment to Fragment.a. Each
 * flag must be paired with an object of the matching type, or the cast fails.
 */
package app.bridge;

import androidx.fragment.app.Fragment;

import cameracore.CameraRegistry;

import logging.Logger;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {

    public final int flag;
    public final Object obj;

    public DispatchRunnable(int flag, Object obj) {
        this.flag = flag;
        this.obj = obj;
    }

    @Override
    public final void run() {
        int i = flag;
        Object obj2 = obj;
        switch (i) {
            case 0:
                ((ValueHolder.Step) obj2).finish();
                return;
            case 1:
                ProcessingSession session = (ProcessingSession) obj2;
                ArrayList arrayList = ProcessingSession.heldSurfaces;
                // The session id is logged before deInit, so the log entry appears even if deInit
                // throws.
                Logger.debug("ProcessingCaptureSession", "== deInitSession (id=" + session.id + ")");
                session.processor.deInit();
                return;
            case 2:
                CameraImpl.Availability availability = (CameraImpl.Availability) ((CameraRegistry.OpenListener) obj2);
                // The device is opened only if the camera's state is OPENED when the task runs;
                // otherwise the task does nothing.
                if (availability.outer.state == CameraImpl.State.OPENED) {
                    availability.outer.openDevice();
                    return;
                }
                return;
            // Any flag other than 0, 1 and 2 takes this branch.
            default:
                Fragment.a((Fragment) obj2);
                return;
        }
    }
}
