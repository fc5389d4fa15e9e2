package app.ui.components;

public final class FloatValueHolder {
    /**
     * Shared default for an offset; its constructor arguments are kept as they are.
     */
    public static final l1.c1_2<Float> DEFAULT_OFFSET = new l1.c1_2<>(null, 7);
}
