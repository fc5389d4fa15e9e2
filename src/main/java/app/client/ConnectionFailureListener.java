package app.client;

import base.ConnectionOutcome;

/**
 * Receives a failed connection outcome.
 */
public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionOutcome result);
}
