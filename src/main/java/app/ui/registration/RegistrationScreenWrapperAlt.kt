/*
 * Works the same way as RegistrationScreenWrapper. It calls HeaderWave with the captured isEnabled
 * and with changedBits ORed with 1, passed through ComposeUtils.updateChangedFlags.
 */
package app.ui.registration

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.registration.HeaderWave
import runtime.ComposeUtils

class RegistrationScreenWrapperAlt(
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
