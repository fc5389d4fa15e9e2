/*
 * Reads the first value of the loadApp flow fetched for a location and pauses the observer
 * whenever its status is anything but "0". Failures are only logged and leave paused unchanged.
 */
package app.location

import android.location.Location
import timber.log.Timber
import kotlinx.coroutines.flow.first
import tormevan.app.location.RiderLocationObserver

internal suspend fun RiderLocationObserver.loadAppIfNecessary(location: Location)  {
    try {
        // Longitude is passed before latitude.
        val fetchedData = locationSource.fetchedLoadApp(location.longitude, location.latitude)
        val loadApp = fetchedData.flow.first()
        paused = loadApp.status != "0"
    } catch (e: Exception) {
        Timber.e(e)
    }
}
