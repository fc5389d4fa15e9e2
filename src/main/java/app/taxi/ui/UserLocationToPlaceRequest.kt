/*
 * Wraps a reverse-geocode call for the given location in a CachedFetcher, hands it a second block
 * that calls the retry variant, and returns the first value the fetcher's flow emits.
 */
package app.taxi.ui

import android.location.Location
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
import taxi.reverseGeocodeRetrySuspend
import taxi.reverseGeocodeSuspend

/**
 * Reverse-geocodes a location; the fetch takes latitude before longitude.
 */
internal suspend fun userLocationToPlaceRequest(viewModel: TaxiWhereToGoViewModel, location: Location): Any? {
  val fetch = suspend { reverseGeocodeSuspend(viewModel.dispatcher, location.latitude, location.longitude) }
  val fetcher = CachedFetcher(fetch, viewModel.dispatcher.dispatcher, null, { reverseGeocodeRetrySuspend(viewModel.dispatcher) })
  return fetcher.flow.first()
}
