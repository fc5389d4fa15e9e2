package app.ui.components;

import androidx.compose.runtime.Composer;

import app.hashing.LongHashing;

/**
 * Eight colors: the first four serve active=true, the track colors serve active=false.
 */
public final class ButtonColors implements ColorProvider {
    public final long checkedEnabledColor;
    public final long checkedDisabledColor;
    public final long uncheckedEnabledColor;
    public final long uncheckedDisabledColor;
    public final long trackEnabledChecked;
    public final long trackDisabledChecked;
    public final long trackEnabledUnchecked;
    public final long trackDisabledUnchecked;

    public ButtonColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        this.checkedEnabledColor = j;
        this.checkedDisabledColor = j2;
        this.uncheckedEnabledColor = j3;
        this.uncheckedDisabledColor = j4;
        this.trackEnabledChecked = j5;
        this.trackDisabledChecked = j6;
        this.trackEnabledUnchecked = j7;
        this.trackDisabledUnchecked = j8;
    }

    @Override
    public final i2.i1_2 enabledColor(boolean z, boolean z2, Composer composer) {
        composer.e(-1026824757);
        long j = this.trackEnabledUnchecked;
        // Example: active and checked picks checkedEnabledColor; inactive and unchecked picks
        // trackEnabledUnchecked.
        long j2 = z ? z2 ? this.checkedEnabledColor : this.uncheckedEnabledColor : z2 ? this.trackEnabledChecked : j;
        // Wraps the color in remembered composable state.
        i2.i1_2 state = com.google.gson.internal.i_2.C(new a3.n1_2(j2), composer);
        // Closes the group started by e(); the two calls must stay paired.
        composer.J();
        return state;
    }

    @Override
    public final i2.i1_2 disabledColor(boolean z, boolean z2, Composer composer) {
        composer.e(1787700928);
        long j = this.trackDisabledUnchecked;
        // Same selection as enabledColor, but from the disabled set.
        long j2 = z ? z2 ? this.checkedDisabledColor : this.uncheckedDisabledColor : z2 ? this.trackDisabledChecked : j;
        i2.i1_2 state = com.google.gson.internal.i_2.C(new a3.n1_2(j2), composer);
        composer.J();
        return state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares exact classes, so subclasses never equal this class.
            if (obj == null || ButtonColors.class != obj.getClass()) {
                return false;
            }
            ButtonColors buttonColors = (ButtonColors) obj;
            if (!a3.n1_2.d(this.checkedEnabledColor, buttonColors.checkedEnabledColor)) {
                return false;
            }
            if (!a3.n1_2.d(this.checkedDisabledColor, buttonColors.checkedDisabledColor)) {
                return false;
            }
            if (!a3.n1_2.d(this.uncheckedEnabledColor, buttonColors.uncheckedEnabledColor)) {
                return false;
            }
            if (!a3.n1_2.d(this.uncheckedDisabledColor, buttonColors.uncheckedDisabledColor)) {
                return false;
            }
            if (!a3.n1_2.d(this.trackEnabledChecked, buttonColors.trackEnabledChecked)) {
                return false;
            }
            if (!a3.n1_2.d(this.trackDisabledChecked, buttonColors.trackDisabledChecked)) {
                return false;
            }
            if (!a3.n1_2.d(this.trackEnabledUnchecked, buttonColors.trackEnabledUnchecked)) {
                return false;
            }
            return a3.n1_2.d(this.trackDisabledUnchecked, buttonColors.trackDisabledUnchecked);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = a3.n1_2.l;
        // Chains 31-multiplier hashing over all eight colors in field order.
        int hashCode = Long.hashCode(this.trackDisabledUnchecked) + LongHashing.combine(this.trackEnabledUnchecked, LongHashing.combine(this.trackDisabledChecked, LongHashing.combine(this.trackEnabledChecked, LongHashing.combine(this.uncheckedDisabledColor, LongHashing.combine(this.uncheckedEnabledColor, LongHashing.combine(this.checkedDisabledColor, Long.hashCode(this.checkedEnabledColor) * 31, 31), 31), 31), 31), 31), 31);
        return hashCode;
    }
}
