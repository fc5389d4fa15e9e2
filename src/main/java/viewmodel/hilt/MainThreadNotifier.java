/*
 * Holds cleared listeners for one view model and calls them all on notifyListeners, which first
 * checks that it runs on the main thread.
 */
package viewmodel.hilt;

import android.os.Looper;

import java.util.HashSet;

public final class MainThreadNotifier implements dagger.hilt.android.ViewModelLifecycle {
    /**
     * A set, so adding the same listener twice registers it once, and the call order is not
     * defined.
     */
    public final HashSet<dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener> listeners = new HashSet<>();

    /** The main thread, looked up once (Hilt's ThreadUtil keeps it the same way). */
    public static Thread mainThread;

    @Override
    public final void addOnClearedListener(dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeOnClearedListener(dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener) {
        listeners.remove(listener);
    }

    public final void notifyListeners() {
        // the main thread is looked up once and cached
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        // Throws before any listener runs, so a call off the main thread notifies none of them.
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        for (dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener : listeners) {
            listener.onCleared();
        }
    }
}
