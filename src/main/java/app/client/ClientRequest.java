/*
 * Immutable value pairing client info and a numeric client id with the GoogleApi instance stored
 * as its listener.
 */
package app.client;

public final class ClientRequest {
    public final ClientInfo clientInfo;
    public final int clientId;
    public final com.google.android.gms.common.api.GoogleApi listener;

    public ClientRequest(ClientInfo clientInfo, int clientId, com.google.android.gms.common.api.GoogleApi listener) {
        this.clientInfo = clientInfo;
        this.clientId = clientId;
        this.listener = listener;
    }
}
