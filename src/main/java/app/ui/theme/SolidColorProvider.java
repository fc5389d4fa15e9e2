package app.ui.theme;

import a3.p1_2;

import androidx.compose.runtime.Composer;

import f2.h_2;
import f2.r_2;

/**
 * Returns a fixed colour and one alpha reused for all four entries, regardless of composition
 * state.
 */
public class SolidColorProvider implements r_2 {
    public final float alpha;
    public final long color;

    public SolidColorProvider( long color, float alpha) {
        this.color = color;
        this.alpha = alpha;
    }

    @Override // f2.r_2
    public final long a(Composer composer) {
        // Every e call must be matched by the J call below before returning, or the composer's
        // grouping is left unbalanced.
        composer.e(-529672061);
        long longValue = this.color;
        // Return value ignored; the colour itself is returned unchanged.
        p1_2.g(longValue);
        composer.J();
        return longValue;
    }

    @Override // f2.r_2
    public final h_2 b(Composer composer) {
        composer.e(-587621880);
        // The same alpha fills all four slots.
        h_2 h_2Var = new h_2(this.alpha, this.alpha, this.alpha, this.alpha);
        composer.J();
        return h_2Var;
    }
}
