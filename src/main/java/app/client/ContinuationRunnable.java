/*
 * Runs a continuation that returns a Task, then feeds that Task's outcome into the listener's
 * completion. If the continuation throws, the completion fails at once, and a null result fails it
 * with a NullPointerException. Otherwise the listener is registered on the returned Task for
 * success, failure and cancellation through a direct executor.
 */
package app.client;

import com.google.android.gms.tasks.Task;

import tasks.ContinuationListener;
import tasks.DirectExecutor;
import tasks.ExecutorHolder;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationRunnable implements Runnable {
    public final Object continuation;
    public final Object task;

    public ContinuationRunnable(ContinuationListener listener, Task task) {
        this.continuation = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = (Task) ((ContinuationListener) this.continuation).continuation.then((Task) this.task);
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException wraps the real failure, so its cause is reported when
            // that cause is an Exception; otherwise the wrapper itself is reported.
            if (e.getCause() instanceof Exception) {
                ((ContinuationListener) this.continuation).completion.setException((Exception) e.getCause());
                return;
            }
            ((ContinuationListener) this.continuation).completion.setException(e);
            return;
        } catch (Exception e2) {
            ((ContinuationListener) this.continuation).completion.setException(e2);
            return;
        }
        if (then == null) {
            ((ContinuationListener) this.continuation).onFailure(
                    new NullPointerException("Continuation returned null"));
        } else {
            DirectExecutor executor = ExecutorHolder.direct;
            ContinuationListener listener = (ContinuationListener) this.continuation;
            then.addOnSuccessListener(executor, listener);
            then.addOnFailureListener(executor, listener);
            then.addOnCanceledListener(executor, listener);
        }
    }
}
