/*
 * Requests rider settings for Android, passing the device OS release and the version text before
 * any hyphen.
 */
package core.data.app

import android.os.Build
import app.data.rider.RiderSettingsCache

internal class EmitSettingsLambda(private val repository: SettingsRepository<*>) {
    suspend operator fun invoke(): Any? {
        // Throws ClassCastException unless the repository is a RiderSettingsCache.
        val riderRepository = repository as RiderSettingsCache
        val os = Build.VERSION.RELEASE
        val currentVersion = "7.01".split("-").first()
        return riderRepository.settings.getRiderSettings("ANDROID", os, currentVersion)
    }
}
