/*
 * Requests pricing from the api with all six nullable filters in declared order, unchecked; the
 * return type is whatever fetchPricing returns.
 */
package app.vehicle

internal suspend fun VehiclePricingLambda(
    repository: VehicleRepository,
    categoryId: Int?,
    durationId: Int?,
    distance: Int?,
    pricingTierId: Int?,
    startTime: String?,
    endTime: String?
) =
    repository.api.fetchPricing(
        categoryId,
        durationId,
        distance,
        pricingTierId,
        startTime,
        endTime
    )
