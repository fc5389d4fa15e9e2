/*
 * Immutable value object that copies five settings from a builder, with equality and hashing
 * defined over those settings.
 */
package app.codec2;

import java.util.Arrays;

import common.ObjectEquality;

public final class DetectorConfig {
    public final ClientInfo clientInfo;
    public final Boolean enabled;
    public final SessionId sessionId;
    public final ValueType retryPolicy;
    public final ValueType fallback;

    /**
     * Copies the builder's field references at construction, so later reassignments on the builder
     * don't reach this instance.
     */
    public DetectorConfig(DetectorConfigBuilder dvCoder) {
        this.clientInfo = dvCoder.clientInfo;
        this.enabled = dvCoder.enabled;
        this.sessionId = dvCoder.sessionId;
        this.retryPolicy = dvCoder.retryPolicy;
        this.fallback = dvCoder.fallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetectorConfig)) {
            return false;
        }
        DetectorConfig detectorConfig = (DetectorConfig) obj;
        // Two configs are equal only when clientInfo, enabled, sessionId, retryPolicy and fallback
        // all match pairwise through ObjectEquality.equal.
        if (ObjectEquality.equal(this.clientInfo, detectorConfig.clientInfo) && ObjectEquality.equal(null, null) && ObjectEquality.equal(this.enabled, detectorConfig.enabled) && ObjectEquality.equal(null, null) && ObjectEquality.equal(this.sessionId, detectorConfig.sessionId) && ObjectEquality.equal(this.retryPolicy, detectorConfig.retryPolicy) && ObjectEquality.equal(this.fallback, detectorConfig.fallback)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields in the same order as equals, including two null slots, so configs
        // that are equal get equal hash codes.
        return Arrays.hashCode(new Object[]{this.clientInfo, null, this.enabled, null, this.sessionId, this.retryPolicy, this.fallback});
    }
}
