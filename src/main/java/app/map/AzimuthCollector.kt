/*
 * Applies each emitted heading as the rotation of the fragment's location marker. A heading that
 * arrives before the marker exists is dropped and not stored.
 */
package app.map

import android.os.RemoteException
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.features.map.MapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException as t_2

class AzimuthCollector(private val fragment: MapFragment) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val marker = fragment.mapViewModel.locationMarker
        if (marker != null) {
            try {
                marker.rotation = value
            } catch (e: RemoteException) {
                throw t_2(e)
            }
        }
    }
}
