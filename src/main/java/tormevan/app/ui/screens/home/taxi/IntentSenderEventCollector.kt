/*
 * Turns resolution events into launches of a pending intent's intent sender through an activity
 * result launcher. Only the LocationSettingsPendingIntentCenterUser variant launches anything,
 * with no fill-in intent and zero flags; every other variant is ignored.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.compose.ManagedActivityResultLauncher

internal class IntentSenderEventCollector<T>(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a ResolutionAction throws ClassCastException here.
        val resolution = value as TaxiHomeViewModel.ResolutionAction
        when (resolution) {
            is TaxiHomeViewModel.ResolutionAction.LocationSettingsPendingIntentCenterUser -> {
                val targetIntent = IntentSenderRequest.Builder(resolution.pendingIntent.intentSender).setFillInIntent(null).setFlags(0, 0).build()
                launcher.launch(targetIntent, null)
            }

            else -> {}
        }
    }
}
