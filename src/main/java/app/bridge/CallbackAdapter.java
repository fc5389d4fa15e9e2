/*
 * One adapter class implements several unrelated callback interfaces, and each implemented method
 * casts the single delegate to the type it needs. Callers construct it with a delegate that suits
 * the interface they will call; calling a method whose cast does not match the delegate fails with
 * ClassCastException. Only attachCompleter reads kind, and it uses kind to choose among three
 * delegate types.
 */
package app.bridge;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import checks.Checks;

import colorspace.TransferCurve;
import colorspace.TransferParams;

import completer.FutureAdapter;

import guard.SyncGuard;

import registry.Events;

import tasks.SuccessListener;

import transport.UploadWorker;

public final class CallbackAdapter implements FutureAdapter.Resolver, TransferCurve, SyncGuard.CriticalSection, SuccessListener, Events.ResultHandler, androidx.fragment.app.f0_2, EventListener.Factory {

    /**
     * Read only by attachCompleter: 0 means a capture session, 1 an AtomicReference, and any other
     * value the third delegate type.
     */
    public final int kind;
    public final Object delegate;

    public CallbackAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final EventListener create(final Call call) {
        return Util.a((EventListener) delegate, call);
    }

    @Override
    public final void e(Bundle bundle, String key) {
        com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2.o((com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2) this.delegate, key, bundle);
    }

    @Override
    public final Object execute() {
        ((UploadWorker) delegate).eventStore.cleanUp();
        return null;
    }

    @Override
    public double transform(double d) {
        TransferParams params = (TransferParams) delegate;
        // Piecewise curve. At or above threshold it returns (scale·d + offset)^gamma +
        // powerOffset; below threshold it returns linearScale·d + linearOffset. Example with
        // threshold 0.04, linearScale 0.5 and linearOffset 0: d = 0.02 gives 0.01.
        return d >= params.threshold ? Math.pow((params.scale * d) + params.offset, params.gamma) + params.powerOffset : (params.linearScale * d) + params.linearOffset;
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        int i = kind;
        Object obj = delegate;
        switch (i) {
            case 0:
                CaptureSession session = (CaptureSession) obj;
                // The check and the assignment run under the session lock, so no other holder of
                // that lock can attach a completer between them.
                synchronized (session.lock) {
                    // Precondition: only one release completer may be attached at a time, and a
                    // second attach fails this check.
                    Checks.checkState("Release completer expected to be null", session.releaseCompleter == null);
                    session.releaseCompleter = completer;
                    // The returned string serves as the completer's label.
                    return "Release[session=" + session + "]";
                }
            case 1:
                ((AtomicReference) obj).set(completer);
                return "Data closed";
            default:
                ((androidx.camera.view.e_2) obj).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) delegate;
        com.google.firebase.messaging.k0_2 subscriber = (com.google.firebase.messaging.k0_2) obj;
        // Proceeds only when both checks pass. It then reads the subscriber's g flag under the
        // subscriber's own monitor and calls h(0L) only if that flag is false.
        if (firebaseMessaging.g.b() && subscriber.h.a() != null) {
            boolean syncing;
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (!syncing) {
                subscriber.h(0L);
            }
        }
    }
}
