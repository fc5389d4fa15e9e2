/*
 * Saves a UTC calibration pair through the factory's repository.
 */
package core.network.interceptors

import java.time.Instant

class TimeCalibrationCoroutine(
    private val calibrator: HttpClientFactory,
    private val now: Instant,
    private val offsetMillis: Long,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        // The division truncates toward zero: 1999 ms adds 1 s, and -1999 ms subtracts 1 s.
        val baseSeconds = now.epochSecond + (offsetMillis / 1000L)
        calibrator.repository.saveUtcTimeCalibration(baseSeconds, timestamp)
    }
}
