/*
 * On each emission, which must be Unit or the cast throws, reads the map camera's current target
 * and passes that point to onCenter.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng

internal class CenterCameraCollector<T>(
    private val onCenter: (LatLng) -> Unit,
    private val controller: com.google.android.gms.maps.GoogleMap,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Unit
        val geoCenter = controller.cameraPosition.target
        onCenter(geoCenter)
    }
}
