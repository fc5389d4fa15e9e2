/*
 * Sets a threshold at a fixed fraction between two positions by linear interpolation and ignores
 * density; with the constructor's 0.5, from 0 and to 200 give 100.
 */
package app.ui.components;

import androidx.compose.ui.util.MathHelpersKt;

public final class FractionalThreshold  implements ThresholdFunction {

	public final float fraction;

	public FractionalThreshold() {
		this.fraction = 0.5f;
	}

	@Override
	public float computeThreshold(androidx.compose.ui.unit.Density density, float fromValue, float toValue) {
		return MathHelpersKt.lerp(fromValue, toValue, fraction);
	}

	@Override
	public String toString() {
		return "FractionalThreshold(fraction=" + fraction + ")";
	}

	@Override
	public int hashCode() {
		return Float.hashCode(fraction);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FractionalThreshold)) {
			return false;
		}
		// Float.compare matches Float.hashCode, so a NaN fraction equals NaN and 0.0f differs from
		// -0.0f.
		return Float.compare(fraction, ((FractionalThreshold) obj).fraction) == 0;
	}
}
