package app.ui.components;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that skips capturing a stack trace.
 */
public final class LightweightCancellation extends CancellationException {
    /**
     * Skips the stack walk, which makes creating this exception cheap when cancelling often.
     */
    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace leaves getStackTrace with nothing to report, not a null.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
