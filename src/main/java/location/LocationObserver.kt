package location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The device location as the app follows it (LocationObserverBase implements it). */
interface LocationObserver {
    /** Whether any location result arrived; null before location updates were requested. */
    val locationAvailable: StateFlow<Boolean?>

    /** Starts location updates when fine location permission is granted; [callback] gets the outcome. */
    fun startLocationUpdates(callback: ((Any?) -> Unit)?, scope: CoroutineScope)
}
