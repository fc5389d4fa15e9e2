/*
 * Fetches a ride whose id may be null, sending forceRefresh as routeWaypointsRequired.
 */
package taxi

suspend fun rideFetchSuspend(
  repository: TaxiRepository,
  rideId: Int?,
  forceRefresh: Boolean
) = repository.api.getRide(
  rideId = rideId,
  routeWaypointsRequired = forceRefresh
)
