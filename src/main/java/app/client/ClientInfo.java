package app.client;

/**
 * The API call a ClientRequest was made for. The request only carries it; nothing reads it back.
 */
public final class ClientInfo {
}
