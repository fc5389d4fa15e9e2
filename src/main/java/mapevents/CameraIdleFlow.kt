/*
 * Turns the map's single camera-idle listener slot into a cold flow; each collection installs its
 * own listener.
 */
package mapevents

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One Unit each time the map's camera comes to rest (the taxi home reads the camera target in its
 * collectors, CenterCameraCollector and ZoneBoundsCollector). The idle listener is set while the
 * flow is collected and removed when collection ends.
 */
fun GoogleMap.cameraIdleFlow(): Flow<Unit> = callbackFlow {
    // trySend never suspends inside the listener; an event the channel cannot buffer is dropped.
    setOnCameraIdleListener { trySend(Unit) }
    awaitClose { setOnCameraIdleListener(null) }
}
