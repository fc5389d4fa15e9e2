/*
 * Resolves a map position to a ReverseGeocodeResponse. It wraps reverseGeocodeSuspend in a
 * CachedFetcher running on the controller scope's dispatcher, passes reverseGeocodeRetrySuspend as
 * onUnauthorized, and returns the flow's first value.
 */
package app.ui.common

import app.fetch.CachedFetcher
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController
import taxi.reverseGeocodeRetrySuspend
import taxi.reverseGeocodeSuspend
import tormevan.app.data.taxi.ReverseGeocodeResponse

suspend fun reverseGeocode(owner: ChoosePlaceOnMapController, latLng: LatLng): ReverseGeocodeResponse {
	// Latitude first, then longitude, as reverseGeocodeSuspend takes them.
	val source = suspend { reverseGeocodeSuspend(owner.scope, latLng.latitude, latLng.longitude) }
	val retrier: suspend () -> Unit = { reverseGeocodeRetrySuspend(owner.scope) }
	// first() suspends until one value arrives and then stops collecting.
	return CachedFetcher(source, owner.scope.dispatcher, onUnauthorized = retrier).flow.first()
}
