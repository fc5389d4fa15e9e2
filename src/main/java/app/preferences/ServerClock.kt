package app.preferences

import android.os.SystemClock
import java.time.Instant

/**
 * Server time: the server's clock as last calibrated from a response's Date header, advanced by the
 * time elapsed since then; the device clock while no calibration is stored.
 */
fun serverTime(prefs: AppPreferences): Instant {
    val calibrated = prefs.utcTimeCalibrated
    val calibratedAt = prefs.utcTimeCalibratedElapsedMillisSinceBoot
    if (calibrated == null || calibratedAt == null) return Instant.now()
    return Instant.ofEpochSecond(calibrated).plusMillis(SystemClock.elapsedRealtime() - calibratedAt)
}
