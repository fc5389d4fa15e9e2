/*
 * Sends the vehicle id, the fix time in whole seconds (0 without a location) and the coordinates,
 * longitude first, to the location source.
 */
package endride

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.endride.EndRideViewModel

suspend fun EndRideSubmitCoroutine(viewModel: EndRideViewModel, latLng: LatLng?, location: Location?) = viewModel.locationSource.updateLocation(viewModel.args.vehicleId, ((location?.getTime() ?: 0L) / 1000).toInt(), latLng?.longitude, latLng?.latitude)
