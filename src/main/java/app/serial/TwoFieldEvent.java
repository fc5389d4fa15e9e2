package app.serial;

/**
 * Face-detection log record written by {@link SingleTypeEncoder}; the decompiled tree keeps only that encoder,
 * whose body reads no field.
 */
public final class TwoFieldEvent {
}
