package app.serial;

/**
 * Face-detection log record written by {@link MessageEncoder2b}; the decompiled tree keeps only that encoder,
 * whose body reads no field.
 */
public final class ThreeFieldEntry {
}
