package internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * a call to the bound service; a failure thrown while calling fails the task's completion source.
 */
public abstract class ServiceCallTask implements Runnable {

    public final TaskCompletionSource completionSource;

    protected ServiceCallTask(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (completionSource != null) {
                completionSource.trySetException(e);
            }
        }
    }
}
