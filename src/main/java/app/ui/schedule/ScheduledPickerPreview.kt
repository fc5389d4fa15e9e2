package app.ui.schedule

import androidx.compose.runtime.Composer
import animation.AnimatedScope
import navigation.BackStackEntry

object ScheduledPickerPreview : Function4<AnimatedScope, BackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: AnimatedScope,
		entry: BackStackEntry,
		composer: Composer,
		changed: Int
	) {
		// The scope, back stack entry and changed arguments are all unused. The screen is rendered
		// with no parameters.
		TaxiCalendarUi.TaxiCalendarScreen()
	}
}
