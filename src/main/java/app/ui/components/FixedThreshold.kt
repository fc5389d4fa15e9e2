/*
 * Computes a swipe threshold a fixed dp distance from the start value toward the target,
 * converting to pixels with the density given on each call. Equality, hash and text all go through
 * that one offset.
 */
package app.ui.components

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * A fixed threshold will be at an [offset] away from the `a` value, in the direction
 * of the provided target `b` value.
 */

class FixedThreshold(
	/**
	 * Distance in density-independent units, turned into pixels when the threshold is computed.
	 */
	@JvmField val offset: Float
) : ThresholdFunction {

	override fun computeThreshold(density: Density, fromValue: Float, toValue: Float): Float {
		// The conversion depends on density: at a density of 2, an offset of 56 becomes 112
		// pixels.
		val offsetPx = with(density) { Dp(offset).toPx() }
		// Signum gives the direction: from 0 to 100 with a 56 pixel offset, the threshold is 56;
		// from 100 to 0, it is 44.
		return fromValue + (Math.signum(toValue - fromValue) * offsetPx)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FixedThreshold) return false
		val that = other
		// The offsets are compared through the unit-type helper rather than with plain float
		// equality.
		return Dp(offset) == Dp(that.offset)
	}

	override fun hashCode(): Int {
		return offset.hashCode()
	}

	/**
	 * Prints the offset in Dp's own text form, for example FixedThreshold(offset=56.0.dp).
	 */
	override fun toString(): String {
		return "FixedThreshold(offset=" + Dp(offset) + ")"
	}
}
