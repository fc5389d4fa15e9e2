/*
 * Applies each camera update to the map. AnimateCamera and AnimateCameraLatLngBounds are animated,
 * and MoveCamera jumps at once. A null update or any other variant does nothing.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.CameraUpdateFactory
import app.map.toLatLng
import app.map.animateCameraTo
import app.home.compose.CameraUpdate

internal class MapStateCollector<T>(
    private val controller: com.google.android.gms.maps.GoogleMap,
    private val context: android.content.Context,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val update = value as CameraUpdate?
        when (update) {
            is CameraUpdate.AnimateCamera -> {
                controller.animateCameraTo(update.location)
            }

            is CameraUpdate.AnimateCameraLatLngBounds -> {
                // The bounds are fitted with a 90 dp padding, turned into pixels for this
                // context's screen density.
                controller.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    update.latLngBounds,
                    app.extensions.DensityUtils.dpToPx(90f, context).toInt()
                ))
            }

            is CameraUpdate.MoveCamera -> {
                // The zoom never goes below 15. At zoom 12 the move uses 15, and at zoom 17 it
                // keeps 17.
                controller.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        update.location.toLatLng(),
                        if (controller.cameraPosition.zoom > 15f) controller.cameraPosition.zoom else 15f
                    )
                )
            }

            else -> {}
        }
    }
}
