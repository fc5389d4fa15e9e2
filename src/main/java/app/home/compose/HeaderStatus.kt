/*
 * Models the mutually exclusive states of a ride header; the countdown states store their starting
 * seconds and the elapsedRealtime reading at creation so the remaining time can be recomputed
 * later.
 */
package app.home.compose

import android.os.SystemClock
import kotlin.math.max

sealed class HeaderStatus {
    data class Reservation(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long,
        val vehicleId: Int?
    ) : HeaderStatus() {
        fun remainingMillis(): Long {
            if (secondsLeftWhenCreated == 0) return 0L
            val elapsed = SystemClock.elapsedRealtime() - createdElapsedRealtime
            // E.g. 90 seconds created at 1,000 ms and read at 31,000 ms gives 90,000 − 30,000 =
            // 60,000 ms; the result never drops below 0.
            return max(0L, secondsLeftWhenCreated * 1_000 - elapsed)
        }
    }

    data class VerificationInProgress(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long
    ) : HeaderStatus()

    data object VerificationRequired : HeaderStatus()

    data class NightMode(val text: String) : HeaderStatus()

    data object AddBalance : HeaderStatus()

    data object NotOperating : HeaderStatus()
}
