/*
 * Six keys in this order, so their ordinals are 0 through 5.
 */
package app.core2;

/**
 * Keys of the per-MIME-type codec value tables in app.codec.CodecCapabilities.
 */
public enum CodecFeature {
    FEATURE_1,
    FEATURE_2,
    FEATURE_3,
    FEATURE_4,
    FEATURE_5,
    FEATURE_6
}
