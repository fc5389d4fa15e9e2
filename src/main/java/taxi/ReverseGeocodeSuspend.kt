/*
 * Looks up coordinates by passing latitude and longitude by name to the API's reverseGeocode.
 */
package taxi

suspend fun reverseGeocodeSuspend(
  repository: TaxiRepository,
  latitude: Double,
  longitude: Double,
) = repository.api.reverseGeocode(latitude = latitude, longitude = longitude)
