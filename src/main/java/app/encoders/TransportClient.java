/*
 * Stores the given SdkOptions and a fresh MetadataStore, and calls
 * TransportInitializer.initialize() each time it is constructed.
 */
package app.encoders;

public final class TransportClient implements EventTransport {
    public final options.SdkOptions client;
    public MetadataStore metadataStore = new MetadataStore();

    public TransportClient(options.SdkOptions sdkOptions) {
        this.client = sdkOptions;
        TransportInitializer.initialize();
    }
}
