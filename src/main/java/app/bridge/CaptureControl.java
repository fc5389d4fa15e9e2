/*
 * Fans each camera capture result out to the registered listeners. A listener is removed as soon
 * as it returns true, so one-shot waiters unregister themselves without a separate remove call.
 */
package app.bridge;

import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The camera's capture result stream as the camera controls see it: listeners get each capture
 * result until they return true.
 */
public class CaptureControl {

    /**
     * Receives capture results; returning true removes the listener.
     */
    public interface ResultListener {
        boolean onCaptureCompleted(TotalCaptureResult result);
    }

    /**
     * Because this is a set, adding the same listener twice keeps one entry. Its own monitor
     * guards it, and both adding and dispatching take that monitor.
     */
    private final Set<ResultListener> listeners = new HashSet<>();

    public void addResultListener(ResultListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Hands one capture result to every listener.
     */
    public void onCaptureResult(TotalCaptureResult result) {
        // Listeners run while the lock is held, so a call to addResultListener from another thread
        // waits until dispatch ends. A listener must not add listeners from inside
        // onCaptureCompleted, because that would change the set under the iterator.
        synchronized (listeners) {
            Iterator<ResultListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().onCaptureCompleted(result)) {
                    iterator.remove();
                }
            }
        }
    }
}
