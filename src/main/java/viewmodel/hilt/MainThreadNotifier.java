package viewmodel.hilt;

import android.os.Looper;

import app.core2.y0_2;

import java.util.HashSet;

public final class MainThreadNotifier implements aq.a_2 {
    public final HashSet<gq.a_2> listeners = new HashSet<>();

    /**
     * The main thread is kept in a shared static, so the first call fills it. Any other thread
     * throws before a listener runs.
     */
    public final void notifyListeners() {
        // the main thread is looked up once and cached
        if (y0_2.a_6 == null) {
            y0_2.a_6 = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != y0_2.a_6) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        for (gq.a_2 listener : listeners) {
            listener.a();
        }
    }
}
