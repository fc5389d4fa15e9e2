package app.codec2;

/**
 * Log record written by {@link CeEncoder}; the decompiled tree keeps only that encoder, whose body reads
 * no field.
 */
public final class CeModel {
}
