/*
 * After awaitDebounce returns, centres the map controller on the selected place and tells onResult
 * whether a move happened. The state must be PlaceSelected, or the cast throws ClassCastException.
 */
package tormevan.app.ui.screens.home.taxi

import ah.CameraAnimateCoroutine
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

private class PlaceCameraCoroutine(
    private val state: TaxiHomeUiState,
    private val controller: xc.MapController,
    private val onResult: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        awaitDebounce()

        val selected = (state as TaxiHomeUiState.PlaceSelected).place

        if (selected != null) {
            // The value read from the camera position is kept as the zoom when it is at least 15;
            // otherwise 15 is used.
            val zoom = controller.cameraPosition().b
            controller.move(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(selected.latitude, selected.longitude),
                    if (zoom >= 15f) zoom else 15f
                )
            )
            // Suspends on the camera event flow built around the map
            val cameraEvents = gs.CallbackFlowBuilder(
                CameraAnimateCoroutine(controller, null),
                kotlin.coroutines.EmptyCoroutineContext,
                -2,
                kotlinx.coroutines.channels.BufferOverflow.SUSPEND
            )
            // onResult(true) runs only after this flow yields its first element.
            cameraEvents.first()
            onResult(true)
        } else {
            // A null place reports false without moving the camera.
            onResult(false)
        }
    }
}
