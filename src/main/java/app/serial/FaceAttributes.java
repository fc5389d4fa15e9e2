package app.serial;

/**
 * Face-detection log record written by {@link ExpressionSchema}; the decompiled tree keeps only that encoder,
 * whose body reads no field.
 */
public final class FaceAttributes {
}
