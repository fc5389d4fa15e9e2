package app.codec2;

/**
 * Log record written by {@link H3Encoder}; the decompiled tree keeps only that encoder, whose body reads
 * no field.
 */
public final class H3Model {
}
