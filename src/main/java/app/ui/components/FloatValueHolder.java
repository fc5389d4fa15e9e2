package app.ui.components;

public final class FloatValueHolder {
    /**
     * Shared default for an offset: a spring with all three constructor arguments left at their
     * defaults (the decompiled call passed default mask 7).
     */
    public static final androidx.compose.animation.core.SpringSpec<Float> DEFAULT_OFFSET = new androidx.compose.animation.core.SpringSpec<>();
}
