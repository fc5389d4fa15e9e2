/*
 * A ValueProvider whose get asks the stored factory for the transport named FIREBASE_ML_SDK, using
 * "json" payload encoding and PayloadSerializer.INSTANCE.
 */
package app.encoders;

public final class TransportProvider implements inject.ValueProvider {
    public final transport.TransportSource client;

    public TransportProvider(transportruntime.RuntimeTransportFactory transportFactory) {
        this.client = transportFactory;
    }

    @Override
    public final Object get() {
        // No result is cached, so every get call goes back to the factory.
        return this.client.getTransport("FIREBASE_ML_SDK", new transport.PayloadEncoding("json"), PayloadSerializer.INSTANCE);
    }
}
