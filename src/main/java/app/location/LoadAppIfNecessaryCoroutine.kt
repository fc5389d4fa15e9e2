package app.location

import android.location.Location
import app.logging.Logger2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v
import tormevan.app.location.RiderLocationObserver

/**
 * Any failure is logged and leaves `paused` unchanged, so a network error never pauses or unpauses
 * the observer.
 */
internal suspend fun RiderLocationObserver.loadAppIfNecessary(location: Location)  {
    try {
        val fetchedData = fetcher.fetchedLoadApp(location.longitude, location.latitude)
        val loadApp = fetchedData.flow.v()
        // Every status other than "0" marks the observer as paused.
        paused = loadApp.status != "0"
    } catch (e: Exception) {
        Logger2.log(e)
    }
}
