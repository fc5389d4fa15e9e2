/*
 * Invoking it builds the open-app request from the version name, the device id read from the
 * provider's context, the fixed ANDROID type and the OS release.
 */
package app.data.rider

import android.os.Build
import app.extensions.DensityUtils
import tormevan.core.data.app.OpenAppImpl

class OpenAppCall(private val repository: RiderRepositoryProvider) : suspend () -> OpenAppImpl {
    override suspend operator fun invoke(): OpenAppImpl {
        // Version name without any "-" suffix
        val app = "7.01".split("-").first()
        val id = DensityUtils.getDeviceId(repository.context)
        val deviceType = "ANDROID"
        val version = Build.VERSION.RELEASE
        // Unlike LoadAppCall, no location is sent here.
        return repository.settings.openApp(app, id, deviceType, version)
    }
}
