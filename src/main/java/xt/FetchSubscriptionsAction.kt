/*
 * Fetches the subscriptions on sale. It calls the supplied argument builder on every invocation,
 * so location, area and fleet match the moment of the request.
 */
package xt

import java.util.TimeZone
import tormevan.app.data.subscription.SubscriptionsResponse

class FetchSubscriptionsAction(private val argsFetcher: suspend () -> SubscriptionRepository.SubscriptionFetcherArgs, private val repository: SubscriptionRepository) {
    suspend operator fun invoke(): SubscriptionsResponse {
        val args = argsFetcher()

        // Sends the device's default time zone id, for example "Europe/Berlin", ahead of the
        // caller's values.
        return repository.api.fetchSubscriptions(
            TimeZone.getDefault().id,
            args.fleetId,
            args.userLongitude,
            args.userLatitude,
            args.areaId
        )
    }
}
