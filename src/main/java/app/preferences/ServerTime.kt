package app.preferences

import android.os.SystemClock
import java.time.Instant

/**
 * The server's clock now: the UTC time last calibrated from a server response (epoch seconds),
 * advanced by the elapsed time since that calibration; the device clock while none is stored.
 */
fun AppPreferences.toDate(): Instant {
    val calibrated = utcTimeCalibrated
    val calibratedAt = utcTimeCalibratedElapsedMillisSinceBoot
    if (calibrated == null || calibratedAt == null) return Instant.now()
    return Instant.ofEpochSecond(calibrated).plusMillis(SystemClock.elapsedRealtime() - calibratedAt)
}
