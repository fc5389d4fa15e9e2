/*
 * Runs one upload attempt for a transport context. Under the synchronization guard it first runs a
 * PackMetadata section over the event store, then checks connectivity: when connected it uploads
 * at the current attempt, otherwise it has the work scheduler retry at attempt plus one inside
 * another critical section. The completion callback runs in every case.
 */
package app.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import app.bridge.PackMetadata;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import app.core.AssetPackManagerImpl;
import app.store.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class NetworkCheckTask implements Runnable{

    public final int attempt;

    public final Runnable onDone;

    public final TransportContext event;

    public final EventUploader owner;

    public NetworkCheckTask(EventUploader owner, AssetPackManagerImpl event, int attempt, Runnable run){
        this.event = event;
        this.owner = owner;
        this.attempt = attempt;
        this.onDone = run;
    }

    @Override
    public final void run(){
        EventUploader uploader = owner;
        SynchronizationGuard guard = uploader.guard;
        try{
            EventStore store = uploader.eventStore;
            // Fails with NullPointerException before any guarded work if the uploader has no
            // store.
            Objects.requireNonNull(store);
            guard.runCriticalSection(new PackMetadata(5, store));
            // A null result means there is no active network, and it takes the retry path just
            // like a disconnected network does.
            NetworkInfo currentInfo = ((ConnectivityManager)uploader.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if(currentInfo != null && currentInfo.isConnected()){
                owner.upload(event, attempt);
            } else {
                guard.runCriticalSection(new RetryUploadAction(owner, event, attempt));
            }
        } catch (SynchronizationException ex){
            WorkScheduler failureHandler = owner.workScheduler;
            failureHandler.schedule(event, attempt + 1);
        } finally {
            // Sits in finally, so the caller's hook fires even when an exception escapes.
            onDone.run();
        }
    }
}
