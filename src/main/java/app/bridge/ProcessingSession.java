package app.bridge;

/**
 * A capture session run through a session processor: what its open callback does when opening
 * fails.
 */
public abstract class ProcessingSession {

    /** Closes the session and its surfaces. */
    public abstract void close();

    /** Returns the session to its initial, unopened state. */
    public abstract void reset();
}
