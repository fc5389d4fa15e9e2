package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.CameraUpdateFactory
import app.map.toLatLng
import app.home.compose.CameraUpdate

private class MapStateCollector<T>(
    private val controller: xc.MapController,
    private val context: android.content.Context,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val update = value as CameraUpdate?
        when (update) {
            is CameraUpdate.AnimateCamera -> {
                // Animates to a single point, keeping whatever zoom the helper chooses.
                com.google.gson.internal.h_2.c(controller, update.location)
            }

            is CameraUpdate.AnimateCameraBounds -> {
                // Fits the bounds with 90 dp of padding, converted to pixels for this screen's
                // density.
                com.google.gson.internal.h_2.f(
                    controller,
                    update.latLngBounds,
                    app.extensions.DensityUtils.dpToPx(90f, context).toInt()
                )
            }

            is CameraUpdate.MoveCamera -> {
                // Moves without animation and never zooms out: zoom is at least 15, e.g. 12
                // becomes 15 and 17 stays 17.
                controller.move(
                    CameraUpdateFactory.newLatLngZoom(
                        update.location.toLatLng(),
                        if (controller.cameraPosition().b > 15f) controller.cameraPosition().b else 15f
                    )
                )
            }

            else -> {}
        }
    }
}
