package app.ui.schedule

import composables.ComposableBlock

object ScheduledPickerComposables {
	/**
	 * The number is the composable's fixed key, so it must stay stable across builds.
	 */
	val scheduledPickerLambda = ComposableBlock(
		-897566054,
		ScheduledPickerPreview,
		false
	)
}
