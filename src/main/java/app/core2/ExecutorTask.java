/*
 * Runnable that, when run, reads the owner's context and submits a new ExpandSheetCoroutine to the
 * stored executor. The coroutine is built from that context and the stored owner, executor,
 * listener and start time. run does nothing beyond this hand-off.
 */
package app.core2;

import android.content.Context;

import concurrent.FutureAdapter;

import java.util.concurrent.Executor;

public final class ExecutorTask implements Runnable {

    public final Executor executor;

    public final long startTime;

    public final FutureAdapter.TaskListener listener;

    public final TaskOwner owner;

    public ExecutorTask(TaskOwner owner, Executor executor, long startTime, FutureAdapter.TaskListener listener) {
        this.owner = owner;
        this.executor = executor;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Executor executor = this.executor;
        long startTime = this.startTime;
        FutureAdapter.TaskListener listener = this.listener;
        TaskOwner owner = this.owner;
        // The context is read from the owner when run is called, not when the task is constructed.
        Context context = owner.context;
        executor.execute(new ExpandSheetCoroutine(owner, context, executor, listener, startTime));
    }
}
