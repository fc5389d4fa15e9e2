/*
 * Supplies navigation destination content that draws the taxi calendar screen.
 * ScheduledPickerComposables holds it as a shared composable lambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.schedule

import androidx.compose.runtime.invokeComposable

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

object ScheduledPickerPreview : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		// invokeComposable runs the call with the given composer, so TaxiCalendarScreen becomes
		// part of the current composition.
		invokeComposable(composer) {
		TaxiCalendarUi.TaxiCalendarScreen()
		}
	}
}
