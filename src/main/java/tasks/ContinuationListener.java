/*
 * Forwards a Play services task's outcome to a completion source. Success sets its result, failure
 * sets its exception, and cancellation cancels the token the source was created with.
 */
package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A continueWithTask step: the continuation to run and the completion that receives the outcome of
 * the task the continuation returned (its result, its failure or its cancellation).
 */
public final class ContinuationListener implements OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final Continuation continuation;
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    /**
     * Bound to the token at construction, so cancelling the token source also cancels completion's
     * task.
     */
    public final TaskCompletionSource completion = new TaskCompletionSource(cancellation.getToken());

    public ContinuationListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object result) {
        // trySet calls leave an already settled completion untouched instead of throwing.
        completion.trySetResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        completion.trySetException(e);
    }

    @Override
    public void onCanceled() {
        cancellation.cancel();
    }
}
