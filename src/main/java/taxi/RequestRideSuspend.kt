/*
 * Sends a ride request, passing pickup as token, destination as scheduledDate, zoneId as
 * scheduledTime and boostMultiplier as paymentMethodId.
 */
package taxi

suspend fun requestRideSuspend(
  repository: TaxiRepository,
  pickup: String,
  destination: String,
  zoneId: String,
  boostMultiplier: String
) = repository.api.requestRide(
  token = pickup,
  scheduledDate = destination,
  scheduledTime = zoneId,
  paymentMethodId = boostMultiplier
)
