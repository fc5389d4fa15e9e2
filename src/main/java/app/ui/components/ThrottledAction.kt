package app.ui.components

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

class ThrottledAction(
    val enabled: Boolean,
    val intervalMs: Int,
    val action: () -> Unit,
    val timer: MutableLongState
) : () -> Unit {
    override fun invoke() {
        if (!enabled) return
        // Run the action only once the interval since the last run has passed
        if (timer.longValue + intervalMs < SystemClock.elapsedRealtime()) {
            // The timestamp is stored before action runs, so a call made from inside action falls
            // within the interval and is dropped. The check is strict, so more than intervalMs
            // must pass.
            timer.longValue = SystemClock.elapsedRealtime()
            action()
        }
    }
}
