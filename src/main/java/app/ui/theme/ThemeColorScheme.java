package app.ui.theme;

import a3.n1_2;

import i2.n3_2;
import i2.p1_2;

import unnamed.StateHelpers;

/**
 * Colours held as observable state so reads from composables follow later changes.
 */
public final class ThemeColorScheme {
    public final p1_2 accent;
    public final p1_2 background;
    public final p1_2 error;
    public final p1_2 onSurface;
    public final p1_2 outline;
    public final p1_2 primary;
    public final p1_2 secondary;
    public final p1_2 surface;
    public final p1_2 tertiary;

    /**
     * Each field takes the parameter one position before it in the list, not the one with its
     * name: surface holds the background argument, primary the surface argument, and so on to
     * outline holding onSurfaceVariant.
     */
    public ThemeColorScheme(long background, long surface, long primary, long secondary, long tertiary, long error, long accentLight2, long errorTextDialog, long onSurfaceVariant) {
        // Built by a different helper than the other fields, though with the same second argument.
        this.surface = com.google.gson.internal.i_2.x(new n1_2(background), n3_2.a);
        this.primary = StateHelpers.colorStateOf(surface, n3_2.a);
        this.secondary = StateHelpers.colorStateOf(primary, n3_2.a);
        this.tertiary = StateHelpers.colorStateOf(secondary, n3_2.a);
        this.accent = StateHelpers.colorStateOf(tertiary, n3_2.a);
        this.background = StateHelpers.colorStateOf(error, n3_2.a);
        this.error = StateHelpers.colorStateOf(accentLight2, n3_2.a);
        this.onSurface = StateHelpers.colorStateOf(errorTextDialog, n3_2.a);
        this.outline = StateHelpers.colorStateOf(onSurfaceVariant, n3_2.a);
    }

    public final long getBackground() {
        // Returns the colour passed as the error parameter, following the shifted mapping above.
        return ((n1_2) this.background.getValue()).a;
    }

    public final long getAccent() {
        return ((n1_2) this.accent.getValue()).a;
    }

    public final long getPrimary() {
        return ((n1_2) this.primary.getValue()).a;
    }

    public final long getSurface() {
        return ((n1_2) this.surface.getValue()).a;
    }

    public final long getTertiary() {
        return ((n1_2) this.tertiary.getValue()).a;
    }
}
