/*
 * Wraps ScheduledPickerPreview in one untracked composable lambda instance, created once with this
 * object.
 */
package app.ui.schedule

import androidx.compose.runtime.internal.composableLambdaInstance

object ScheduledPickerComposables {
	val scheduledPickerLambda = composableLambdaInstance(
		-897566054,
		block = ScheduledPickerPreview,
		tracked = false
	)
}
