package app.codec2;

/**
 * Log record written by {@link InstanceHolderC}; the decompiled tree keeps only that encoder, whose body reads
 * no field.
 */
public final class RequestKf {
}
