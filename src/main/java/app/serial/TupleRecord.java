package app.serial;

/**
 * Face-detection log record written by {@link NestedTagEncoderG}; the decompiled tree keeps only that encoder,
 * whose body reads no field.
 */
public final class TupleRecord {
}
