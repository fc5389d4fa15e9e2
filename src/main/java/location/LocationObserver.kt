package location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The device location as the app follows it (LocationObserverBase implements it). */
interface LocationObserver {
    /** Whether any location result arrived; null before location updates were requested. */
    val locationAvailable: StateFlow<Boolean?>

    /** Starts location updates when fine location permission is granted; [callback] gets the outcome. */
    fun startLocationUpdates(callback: ((Any?) -> Unit)?, scope: CoroutineScope)

    /** The rider's locations as they arrive (the last known one first). */
    val locationFlow: Flow<android.location.Location>

    /** Set when the rider accepted the system's location-settings dialog. */
    val resolutionAccepted: MutableStateFlow<Boolean>

    /**
     * Null until the location settings were found (or made) good; then true while no location has
     * arrived yet, false once one has.
     */
    val waitingForLocation: StateFlow<Boolean?>

    /**
     * Checks the device's location settings for the app's location request: when they are good,
     * starts location updates; when the system can fix them, hands [onResolution] the dialog to
     * launch.
     */
    fun resolveSettings(onResolution: (android.app.PendingIntent) -> Unit, scope: CoroutineScope)
}
