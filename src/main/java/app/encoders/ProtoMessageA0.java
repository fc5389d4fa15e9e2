package app.encoders;

/**
 * Log-event message written by its proto encoder; the decompiled tree keeps only that encoder, whose
 * body reads no field.
 */
public final class ProtoMessageA0 {
}
