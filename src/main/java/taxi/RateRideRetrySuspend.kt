/*
 * Clears the repository's delayer only; no rating is sent to the API.
 */
package taxi

suspend fun rateRideRetrySuspend(
  repository: TaxiRepository,
) {
  repository.delayer.clear()
}
