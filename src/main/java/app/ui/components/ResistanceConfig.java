/*
 * Immutable value of three floats: basis and the factors at the minimum and maximum ends, with
 * field-wise equality, hashing and a readable toString.
 */
package app.ui.components;

import app.hashing.FloatHashing;

public final class ResistanceConfig {

	public final float basis;

	public final float factorAtMin;

	public final float factorAtMax;

	public ResistanceConfig(float basis, float factorAtMin, float factorAtMax) {
		this.basis = basis;
		this.factorAtMin = factorAtMin;
		this.factorAtMax = factorAtMax;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ResistanceConfig)) return false;
		ResistanceConfig that = (ResistanceConfig) other;
		// Primitive != is used, so 0.0f equals -0.0f and a NaN field never matches another
		// instance.
		if (this.basis != that.basis) return false;
		if (this.factorAtMin != that.factorAtMin) return false;
		return this.factorAtMax == that.factorAtMax;
	}

	@Override
	public int hashCode() {
		// Starts from the bits of basis times 31, folds in factorAtMin through
		// FloatHashing.combine with 31, then adds the bits of factorAtMax.
		int result = Float.floatToIntBits(basis) * 31;
		result = FloatHashing.combine(factorAtMin, result, 31);
		return Float.floatToIntBits(factorAtMax) + result;
	}

	@Override
	public String toString() {
		return "ResistanceConfig(basis=" + basis + ", factorAtMin=" + factorAtMin + ", factorAtMax=" + factorAtMax + ")";
	}
}
