/*
 * Drives a ticking counter on the main thread. LookingForTaxiEffect posts itself to a main-looper
 * Handler every second, and DisposableResult stops it when its effect is disposed.
 */
package app.ui.common

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.util.formatIndex

/**
 * The looking-for-taxi sheet's running time: from [start] on, once a second [text] shows
 * [seconds] (the time the search had run when the sheet got it) plus the seconds since, until
 * [stop].
 */
class LookingForTaxiEffect(private val seconds: Int, private val text: MutableState<String>) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        handler.postDelayed(this, 1000L)
    }

    fun stop() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        // Counts from startedAt rather than from ticks, so late posts do not drift. With seconds
        // 30, 5.4 s after start gives elapsed 5, and 35 is shown.
        val elapsed = ((SystemClock.elapsedRealtime() - startedAt) / 1000L).toInt()
        text.value = formatIndex(seconds + elapsed)
        handler.postDelayed(this, 1000L)
    }
}

/** Ends the running time when the sheet leaves the composition or gets another start value. */
class DisposableResult(private val effect: LookingForTaxiEffect) : DisposableEffectResult {
    override fun dispose() {
        effect.stop()
    }
}
