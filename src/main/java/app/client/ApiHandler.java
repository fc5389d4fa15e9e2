/*
 * Handles messages on the owning client's looper. Id 1 resumes the owner under its lock if
 * shouldResume allows it, id 2 passes the owner to GoogleApiClientImpl.restart, and any other id
 * is only logged as a warning.
 */
package app.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.locks.Lock;

import handlers.BaseHandler;

public final class ApiHandler extends BaseHandler {
    public final GoogleApiClientImpl owner;

    public ApiHandler(GoogleApiClientImpl googleApiClientImpl, Looper looper) {
        super(looper);
        this.owner = googleApiClientImpl;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            Lock lock = this.owner.lock;
            // Holding the owner's lock makes the shouldResume check and the resume call one step,
            // so the state cannot change between them.
            lock.lock();
            try {
                if (this.owner.shouldResume()) {
                    this.owner.resume();
                }
            } finally {
                lock.unlock();
            }
        } else if (what != 2) {
            Log.w("GoogleApiClientImpl", "Unknown message id: " + what);
        } else {
            GoogleApiClientImpl.restart(this.owner);
        }
    }
}
