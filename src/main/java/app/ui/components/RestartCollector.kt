package app.ui.components

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector that keeps at most one action job alive in jobRef; a new value cancels and joins
 * the old job before launching the next.
 */
internal class RestartCollector<T>(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: suspend (T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Stop the previous run and wait for it before starting one for the new value
        jobRef.element?.let { it.cancel(LightweightCancellation()); it.join() }
        jobRef.element =
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                action(value)
                // A finished action ends the whole restartable scope
                scope.cancel(LightweightCancellation())
            }
    }

}
