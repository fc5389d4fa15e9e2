/*
 * Forwards the ride id, rating and comment unchanged to the API's rateRide by name.
 */
package taxi

suspend fun rateRideSuspend(
  repository: TaxiRepository,
  rideId: Int,
  rating: Int,
  comment: String,
) = repository.api.rateRide(
  rideId = rideId,
  rating = rating,
  comment = comment
)
