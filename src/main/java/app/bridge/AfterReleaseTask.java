package app.bridge;

/**
 * What runs once a closing session is released and its surface terminated.
 */
public interface AfterReleaseTask extends Runnable {
}
