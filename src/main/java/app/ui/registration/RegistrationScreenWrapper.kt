@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.registration

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.registration.HeaderWave
import androidx.compose.runtime.updateChangedFlags

class RegistrationScreenWrapper(
	val isEnabled: Boolean,
	val changedBits: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int
	) {
		// The incoming changed value is ignored. Bit 1 is forced on in the stored bits before
		// HeaderWave receives them.
		val updatedFlags = updateChangedFlags(changedBits or 1)
		HeaderWave(isEnabled, composer, updatedFlags)
	}
}
