/*
 * Collects map-center events and moves the Google Map camera for each. A location-settings event
 * launches the pending intent's sender through the activity result launcher. A center-user event
 * picks a target in order: a selected vehicle not in an active ride, then the user's last location
 * framed with the nearest vehicle or shown alone, then any selected vehicle, then the bounds of
 * all vehicles. Location and bounds events animate directly, and every camera move is skipped when
 * the map is null.
 */
package tormevan.app.ui.screens.home.sharing

import android.content.Context
import android.location.Location
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.maps.CameraUpdateFactory
import androidx.compose.runtime.State
import app.map.toLatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.map.animateCameraTo
import app.extensions.DensityUtils
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle
import app.promocode.permission.PromoState
import com.google.android.gms.maps.GoogleMap

class SharingEventCollector(
  val permissionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
  val mapState: GoogleMap?,
  val loadingState: PromoState,
  val filterState: SharingHomeViewModel,
  val pendingIntentState: Context,
  val goalState: State<Vehicle?>,
  val vehicleListState: State<List<Vehicle>>
) : FlowCollector<SharingHomeViewModel.MapCenterEvent> {
  override suspend fun emit(value: SharingHomeViewModel.MapCenterEvent) {
    when (value) {
      is SharingHomeViewModel.LocationSettingsPendingIntentCenterUser -> {
        val request = IntentSenderRequest.Builder(value.pendingIntent.intentSender).build()
        // No activity options are passed; the event ends here and the camera does not move.
        this.permissionLauncher.launch(request, null)
        return
      }

      is SharingHomeViewModel.CenterUser, is SharingHomeViewModel.CenterUserUnavailable -> {
        val selectedVehicle = this.goalState.value

        // A selected vehicle outside an active ride takes priority over the user's location, even
        // when permission is granted.
        if (selectedVehicle != null && !selectedVehicle.isActiveRide) {
          val controller = this.mapState
          if (controller != null) {
            controller.animateCameraTo(selectedVehicle.coordinates.toLocation())
          }
          return
        }

        // Without permission or a last known location, control falls through to the
        // selected-vehicle and all-vehicles fallbacks below.
        val permissionGranted = this.loadingState.isGranted
        if (permissionGranted) {
          val currentLocation = this.filterState.locationObserver.lastLocation.value
          if (currentLocation != null) {
            val vehicles = this.vehicleListState.value
            // Reaching here with a selected vehicle means it is in an active ride, so the camera
            // follows the user rather than that vehicle.
            if (selectedVehicle == null && !vehicles.isNullOrEmpty()) {
              // Frame the user's location together with the nearest vehicle
              val boundsBuilder = LatLngBounds.Builder()
              var closest = vehicles.first()
              val closestLocation = Location("tempLocation")
              closestLocation.longitude = closest.coordinates.longitude
              closestLocation.latitude = closest.coordinates.latitude
              // Linear scan seeded with the first vehicle; distanceTo returns metres between the
              // two locations.
              var minDist = closestLocation.distanceTo(currentLocation)

              for (v in vehicles.drop(1) ) {
                val vehicleLocation = Location("tempLocation")
                vehicleLocation.longitude = v.coordinates.longitude
                vehicleLocation.latitude = v.coordinates.latitude
                val d = vehicleLocation.distanceTo(currentLocation)
                // The strict comparison keeps the earlier vehicle on ties; for example, distances
                // 120, 80, 80 pick the second vehicle.
                if (minDist.compareTo(d) > 0) {
                  closest = v
                  minDist = d
                }
              }

              boundsBuilder.include(closest.coordinates.toLatLng())
              boundsBuilder.include(currentLocation.toLatLng())
              val bounds = boundsBuilder.build()
              // 60 dp of padding is converted to pixels with the Context so both points stay clear
              // of the map edges.
              val dp = DensityUtils.dpToPx(60.0f, this.pendingIntentState).toInt()
              val controller = this.mapState
              if (controller != null) {
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, dp)
                controller.animateCamera(cameraUpdate)
              }
              return
            }

            val controller = this.mapState
            if (controller != null) {
              controller.animateCameraTo(currentLocation)
            }
            return
          }
        }

        // Reached when permission is missing or no location is known; an active-ride vehicle is
        // centered here, since the earlier check skipped it.
        if (selectedVehicle != null) {
          val controller = this.mapState
          if (controller != null) {
            controller.animateCameraTo(selectedVehicle.coordinates.toLocation())
          }
          return
        }

        val vehicles = this.vehicleListState.value
        // With no selection and no vehicles, the camera stays where it is.
        if (vehicles.isNullOrEmpty()) return

        // The bounds cover every vehicle; with a single vehicle they collapse to one point.
        val fb = LatLngBounds.Builder().apply {
          for (item in vehicles) {
            include(item.coordinates.toLatLng())
          }
        }
        val controller = this.mapState
        if (controller != null) {
          // Uses tighter 24 dp padding than the 60 dp used when framing two points.
          val paddingPx = DensityUtils.dpToPx(24.0f, this.pendingIntentState).toInt()
          controller.animateCamera(CameraUpdateFactory.newLatLngBounds(fb.build(), paddingPx))
        }
      }
      is SharingHomeViewModel.CenterLocation -> {
        val controller = this.mapState
        if (controller != null) {
          controller.animateCameraTo(value.location)
        }
      }
      is SharingHomeViewModel.CenterLatLngBounds -> {
        // The Elvis return ends the event early when no map is attached.
        val controller = this.mapState ?: return
        val paddingPx = DensityUtils.dpToPx(60.0f, this.pendingIntentState).toInt()
        controller.animateCamera(CameraUpdateFactory.newLatLngBounds(value.latLngBounds, paddingPx))
      }
    }
  }
}
