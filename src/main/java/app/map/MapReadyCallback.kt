/*
 * Bridges the map library's callback to a coroutine. When the map is ready, initMap's suspended
 * call resumes with it.
 */
package app.map

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MapReadyCallback(private val continuation: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(mapController: GoogleMap) {
        continuation.resume(mapController)
    }
}
