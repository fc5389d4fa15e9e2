/*
 * Reruns action for each new provider value, stopping the prior run first; a completed run cancels
 * the whole scope.
 */
package app.ui.components

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

internal object AnchoredRestartable {

    internal suspend fun <T> restartable(
        targetProvider: () -> T,
        action: suspend (T) -> Unit
    ) {
        coroutineScope {
            // Current run, shared with the collector across emissions.
            val jobRef = Ref.ObjectRef<Job?>()
            snapshotFlow(targetProvider).collect(RestartCollector(jobRef, this, action))
        }
    }

}
