package app.taxi.ui

import android.location.Location
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
import taxi.reverseGeocodeRetrySuspend
import taxi.reverseGeocodeSuspend

/**
 * Reverse-geocodes a location; note the fetch takes longitude before latitude.
 */
internal suspend fun userLocationToPlaceRequest(viewModel: TaxiWhereToGoViewModel, location: Location): Any? {
  val fetch = suspend { reverseGeocodeSuspend(viewModel.dispatcher, location.longitude, location.latitude) }
  // The retry block goes in beside the first fetch, both on the same dispatcher.
  val fetcher = CachedFetcher(fetch, viewModel.dispatcher.dispatcher, null, { reverseGeocodeRetrySuspend(viewModel.dispatcher) })
  return fetcher.flow.first()
}
