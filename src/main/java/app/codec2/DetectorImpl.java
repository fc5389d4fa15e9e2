package app.codec2;

/**
 * Log record written by {@link SerializerInstanceE}; the decompiled tree keeps only that encoder, whose body reads
 * no field.
 */
public final class DetectorImpl {
}
