package app.bridge;

/**
 * A task handed to RunnableCallback, run once the future it waits for succeeds.
 */
public interface BridgeRunnable extends Runnable {
}
