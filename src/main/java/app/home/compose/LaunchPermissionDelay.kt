/*
 * Each call launches a coroutine in the given scope that sets the shared state to true after 100
 * ms; cancelling the returned Job first prevents that.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LaunchPermissionDelay(
    private val scope: CoroutineScope,
    private val balanceState: MutableState<Boolean>
) : () -> Job {
    override fun invoke(): Job {
        return scope.launch {
            delay(100L)
            balanceState.value = true
        }
    }
}
