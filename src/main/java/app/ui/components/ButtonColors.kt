/*
 * Holds eight packed color values and hands one back as Compose state. enabledColor and
 * disabledColor each pick one of four values from the two flags. Each wraps that value with
 * rememberUpdatedState inside a replaceable group, so one State object is kept across
 * recompositions and only its value moves. equals compares all eight values as Color, and hashCode
 * folds the same eight into one integer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

import unnamed.HashHelpers

/**
 * Eight colors: the first four serve active=true, the track colors serve active=false.
 */
class ButtonColors(
    @JvmField val checkedEnabledColor: Long,
    @JvmField val checkedDisabledColor: Long,
    @JvmField val uncheckedEnabledColor: Long,
    @JvmField val uncheckedDisabledColor: Long,
    @JvmField val trackEnabledChecked: Long,
    @JvmField val trackDisabledChecked: Long,
    @JvmField val trackEnabledUnchecked: Long,
    @JvmField val trackDisabledUnchecked: Long
) : ColorProvider {

    /**
     * z picks the checked and unchecked pair over the track colors, and z2 then picks the checked
     * color within the chosen pair.
     */
    override fun enabledColor(z: Boolean, z2: Boolean, composer: Composer): State<Color> {
        composer.startReplaceableGroup(-1026824757)
        // j holds trackEnabledUnchecked, the last branch of the nested choice below, taken when z
        // and z2 are both false.
        val j = this.trackEnabledUnchecked
        // Example: active and checked picks checkedEnabledColor; inactive and unchecked picks
        // trackEnabledUnchecked.
        val j2 = if (z) if (z2) this.checkedEnabledColor else this.uncheckedEnabledColor else if (z2) this.trackEnabledChecked else j
        // Wraps the color in remembered composable state.
        val state = invokeComposableForResult(composer) { rememberUpdatedState(Color(j2.toULong())) }
        // Closes the group started by e(); the two calls must stay paired.
        composer.endReplaceableGroup()
        return state
    }

    /**
     * Mirrors enabledColor with the disabled set: z true and z2 false gives
     * uncheckedDisabledColor, and z false and z2 false gives trackDisabledUnchecked.
     */
    override fun disabledColor(z: Boolean, z2: Boolean, composer: Composer): State<Color> {
        composer.startReplaceableGroup(1787700928)
        val j = this.trackDisabledUnchecked
        // Same selection as enabledColor, but from the disabled set.
        val j2 = if (z) if (z2) this.checkedDisabledColor else this.uncheckedDisabledColor else if (z2) this.trackDisabledChecked else j
        val state = invokeComposableForResult(composer) { rememberUpdatedState(Color(j2.toULong())) }
        composer.endReplaceableGroup()
        return state
    }

    /**
     * Checks identity first, then the exact class, then each of the eight colors in declaration
     * order, returning false at the first pair that differs.
     */
    override fun equals(obj: Any?): Boolean {
        if (this !== obj) {
            // Compares exact classes, so subclasses never equal this class.
            if (obj == null || ButtonColors::class.java != obj.javaClass) {
                return false
            }
            val buttonColors = obj as ButtonColors
            // Each Long is turned back into a Color through toULong before comparing, so two
            // instances built from the same eight values are equal.
            if (Color(this.checkedEnabledColor.toULong()) != Color(buttonColors.checkedEnabledColor.toULong())) {
                return false
            }
            if (Color(this.checkedDisabledColor.toULong()) != Color(buttonColors.checkedDisabledColor.toULong())) {
                return false
            }
            if (Color(this.uncheckedEnabledColor.toULong()) != Color(buttonColors.uncheckedEnabledColor.toULong())) {
                return false
            }
            if (Color(this.uncheckedDisabledColor.toULong()) != Color(buttonColors.uncheckedDisabledColor.toULong())) {
                return false
            }
            if (Color(this.trackEnabledChecked.toULong()) != Color(buttonColors.trackEnabledChecked.toULong())) {
                return false
            }
            if (Color(this.trackDisabledChecked.toULong()) != Color(buttonColors.trackDisabledChecked.toULong())) {
                return false
            }
            if (Color(this.trackEnabledUnchecked.toULong()) != Color(buttonColors.trackEnabledUnchecked.toULong())) {
                return false
            }
            return Color(this.trackDisabledUnchecked.toULong()) == Color(buttonColors.trackDisabledUnchecked.toULong())
        }
        // Same instance, so it is equal without reading any field.
        return true
    }

    /**
     * checkedEnabledColor's hash times 31 seeds the innermost helper call, and each later field is
     * folded in going outward. trackDisabledUnchecked's plain hash is added last. Instances that
     * equals treats as equal hold the same eight Longs, so they get the same hash.
     */
    override fun hashCode(): Int {
        // Chains 31-multiplier hashing over all eight colors in field order.
        val hashCode = java.lang.Long.hashCode(this.trackDisabledUnchecked) + HashHelpers.hashWithLong(this.trackEnabledUnchecked, HashHelpers.hashWithLong(this.trackDisabledChecked, HashHelpers.hashWithLong(this.trackEnabledChecked, HashHelpers.hashWithLong(this.uncheckedDisabledColor, HashHelpers.hashWithLong(this.uncheckedEnabledColor, HashHelpers.hashWithLong(this.checkedDisabledColor, java.lang.Long.hashCode(this.checkedEnabledColor) * 31, 31), 31), 31), 31), 31), 31)
        return hashCode
    }
}
