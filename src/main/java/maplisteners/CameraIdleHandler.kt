/*
 * Adapts the map's idle callback interface to the view model's event flow.
 */
package maplisteners

import com.google.android.gms.maps.GoogleMap
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

/**
 * The sharing map's camera-idle listener: each time the camera stops it tells the model, whose
 * cameraIdleEvents the map view collects (badge mode, marker sizes and the shown layers are worked
 * out again).
 */
class CameraIdleHandler(private val model: SharingHomeViewModel) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        // tryEmit does not suspend, so the map callback is never held up; whether the event is
        // kept depends on that flow's buffer.
        model.cameraIdleEvents.tryEmit(Unit)
    }
}
