package app.ui.common

import app.fetch.CachedFetcher
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController
import taxi.ReverseGeocodeRetrySuspend
import taxi.ReverseGeocodeSuspend

suspend fun reverseGeocode(owner: ChoosePlaceOnMapController, latLng: LatLng): String? {
	// Argument order is latLng.b then latLng.a, so check it against the ReverseGeocodeSuspend
	// parameters before swapping.
	val source = ReverseGeocodeSuspend(owner.scope, latLng.b, latLng.a, null)
	val retrier = ReverseGeocodeRetrySuspend(owner.scope, null)
	// Only the first value emitted by the cached flow is returned, then collection stops.
	return CachedFetcher(source, owner.scope.dispatcher, retry = retrier).flow.first()
}
