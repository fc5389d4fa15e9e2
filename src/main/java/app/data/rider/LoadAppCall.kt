/*
 * Invoking it gathers the version name, the device id read from the repository's context, the
 * fixed ANDROID type and the OS release. It then adds the coordinates given at construction and
 * passes everything to the settings source's loadApp.
 */
package app.data.rider

import android.os.Build
import app.extensions.DensityUtils
import tormevan.app.data.app.LoadApp

class LoadAppCall(
    private val repository: RiderDataSource,
    private val longitude: Double,
    private val latitude: Double
) : suspend () -> LoadApp {
    override suspend operator fun invoke(): LoadApp {
        // Version name without any "-" suffix
        val app = "7.01".split("-").first()
        val id = DensityUtils.getDeviceId(repository.context)
        val deviceType = "ANDROID"
        val version = Build.VERSION.RELEASE
        // Longitude and latitude are fixed for each instance, so a new position needs a new call
        // object.
        return repository.settings.loadApp(app, id, deviceType, version, longitude, latitude)
    }
}
