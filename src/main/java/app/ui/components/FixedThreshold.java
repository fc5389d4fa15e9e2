package app.ui.components;

/**
 * A fixed threshold will be at an [offset] away from the `a` value, in the direction
 * of the provided target `b` value.
 */

public final class FixedThreshold implements ThresholdFunction {
	/**
	 * Distance in density-independent units, turned into pixels when the threshold is computed.
	 */
	public final float offset;

	public FixedThreshold(float offset) {
		this.offset = offset;
	}

	@Override
	public float computeThreshold(k4.c_2 density, float fromValue, float toValue) {
		float offsetPx = density.y0(offset);
		// Signum gives the direction: from 0 to 100 with a 56 pixel offset, the threshold is 56;
		// from 100 to 0, it is 44.
		return fromValue + (Math.signum(toValue - fromValue) * offsetPx);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof FixedThreshold)) return false;
		FixedThreshold that = (FixedThreshold) other;
		// The offsets are compared through the unit-type helper rather than with plain float
		// equality.
		return k4.f_2.c(offset, that.offset);
	}

	@Override
	public int hashCode() {
		return Float.hashCode(offset);
	}

	@Override
	public String toString() {
		return androidx.appcompat.widget.u1_2.a("FixedThreshold(offset=", k4.f_2.k(offset), ")");
	}
}
