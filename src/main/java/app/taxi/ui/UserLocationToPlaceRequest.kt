package app.taxi.ui

import android.location.Location
import app.fetch.CachedFetcher
import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
import taxi.ReverseGeocodeRetrySuspend
import taxi.ReverseGeocodeSuspend

/**
 * Reverse-geocodes a location; note the fetch takes longitude before latitude.
 */
internal suspend fun userLocationToPlaceRequest(viewModel: TaxiWhereToGoViewModel, location: Location): Any? {
  val fetch = ReverseGeocodeSuspend(viewModel.dispatcher, location.longitude, location.latitude, null)
  // The retry block goes in beside the first fetch, both on the same dispatcher.
  val fetcher = CachedFetcher(fetch, viewModel.dispatcher.dispatcher, null, ReverseGeocodeRetrySuspend(viewModel.dispatcher, null))
  return b_2.v(fetcher.flow)
}
