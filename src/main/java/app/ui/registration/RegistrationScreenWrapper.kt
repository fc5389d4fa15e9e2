/*
 * Adapts HeaderWave to Compose's (Composer, Int) function shape, reusing the captured isEnabled
 * and changedBits every time it runs. The flags passed on are changedBits with the lowest bit set.
 */
package app.ui.registration

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.registration.HeaderWave
import runtime.ComposeUtils

class RegistrationScreenWrapper(
	val isEnabled: Boolean,
	val changedBits: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int
	) {
		val updatedFlags = ComposeUtils.updateChangedFlags(changedBits or 1)
		HeaderWave(isEnabled, composer, updatedFlags)
	}
}
