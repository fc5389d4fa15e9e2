/*
 * Immutable value holding an add-on id, a vehicle model id and a selection flag. Equality and
 * hashing use all three fields, so two results with equal fields are interchangeable in equality
 * checks and as map keys.
 */
package addon;

import java.io.Serializable;

import strings.StringBuilders;

public final class AddonCheckChangeResult implements Serializable {
	public final int addonId;
	public final int vehicleModelId;
	public final boolean selected;

	public AddonCheckChangeResult(final int addonId, final int vehicleModelId, final boolean selected) {
		this.addonId = addonId;
		this.vehicleModelId = vehicleModelId;
		this.selected = selected;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof AddonCheckChangeResult)) return false;

		final AddonCheckChangeResult typedOther = (AddonCheckChangeResult) other;
		final int otherAddonId = typedOther.addonId;
		if (this.addonId != otherAddonId) {
			return false;
		}

		if (this.vehicleModelId != typedOther.vehicleModelId) {
			return false;
		}
		return this.selected == typedOther.selected;
	}

	@Override
	public final int hashCode() {
		// The flag adds 1231 or 1237, the same constants Boolean.hashCode uses; for example
		// addonId 2, model 5, selected true gives (2*31+5)*31+1231 = 2077+1231 = 3308.
		return (this.addonId * 31 + this.vehicleModelId) * 31 + (this.selected ? 1231 : 1237);
	}

	@Override
	public final String toString() {
		return StringBuilders.appendAndBuild(new StringBuilder("OnAddonCheckChangeResult(addonId=").append(this.addonId).append(", vehicleModelId=").append(this.vehicleModelId).append(", selected="), this.selected, ")");
	}
}
