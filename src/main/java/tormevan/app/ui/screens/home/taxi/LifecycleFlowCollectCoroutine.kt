/*
 * Feeds the view model's pending events to an IntentSenderEventCollector only while the lifecycle
 * is at least STARTED. flowWithLifecycle stops collecting when the lifecycle drops below STARTED
 * and starts again when it returns, so intent launches wait for the screen.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.activity.compose.ManagedActivityResultLauncher

private class LifecycleFlowCollectCoroutine(
    private val model: TaxiHomeViewModel,
    private val lifecycle: Lifecycle,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    suspend operator fun invoke() {
        model.pendingEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect(IntentSenderEventCollector(launcher))
    }
}
