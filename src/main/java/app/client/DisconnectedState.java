/*
 * State of a client that is not connected. It ignores connection callbacks and refuses queued
 * calls with an IllegalStateException. connect swaps the client into a ConnectingState while
 * holding the client's lock, and disconnect disconnects every API client and clears the owner's
 * scopes.
 */
package app.client;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

import java.util.Collection;
import java.util.Collections;

import base.ConnectionOutcome;

public final class DisconnectedState implements ConnectionState {
    public final ClientImpl client;

    public DisconnectedState(ClientImpl clientImpl) {
        this.client = clientImpl;
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionResult(
            ConnectionOutcome result, Api api, boolean autoManage) {
    }

    @Override
    public final boolean isDisconnected() {
        return true;
    }

    @Override
    public final void connect() {
        ClientImpl clientImpl = this.client;
        clientImpl.lock.lock();
        try {
            ClientImpl clientImpl2 = this.client;
            // The new state is built from the client's own settings, flags, availability, builder,
            // lock and context.
            clientImpl2.state = new ConnectingState(clientImpl2, clientImpl2.settings, clientImpl2.apiFlags,
                    clientImpl2.availability, clientImpl2.clientBuilder, clientImpl2.lock, clientImpl2.context);
            // The new state is told to disconnect before signalAll wakes the waiting threads, so
            // those threads observe the replaced state.
            clientImpl2.state.disconnect();
            clientImpl2.condition.signalAll();
        } finally {
            this.client.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        ClientImpl clientImpl = this.client;
        for (Api.Client apiClient : (Collection<Api.Client>) clientImpl.clients.values()) {
            apiClient.disconnect();
        }
        // The owner's scopes become an empty set once every API client has been disconnected.
        clientImpl.owner.scopes = Collections.emptySet();
    }

    @Override
    public final com.google.android.gms.common.api.internal.a_2 enqueue(
            com.google.android.gms.common.api.internal.a_2 apiCall) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
