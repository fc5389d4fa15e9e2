/*
 * Holds a request config, a count and a scan config taken from a builder. Each cast throws
 * ClassCastException if the builder holds another type.
 */
package app.codec2;

import results.ResultBuilder;

public final class ResultHolder {
    public final DetectorConfig request;
    public final Integer count;
    public final ScanConfig config;

    public ResultHolder(ResultBuilder builder) {
        this.request = (DetectorConfig) builder.request;
        this.count = (Integer) builder.count;
        this.config = (ScanConfig) builder.config;
    }
}
