package app.ui.common

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController

/**
 * When invoked, sets the controller's isCameraMoving state back to false.
 */
class HideOverlayLambda(private val owner: ChoosePlaceOnMapController) : Function0<Unit> {
	override fun invoke() {
		owner.isCameraMoving.value = false
	}
}
