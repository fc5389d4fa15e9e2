/*
 * Sends the stored start and end date strings, in that order, to validateDateRange, ignoring the
 * response; exceptions reach the caller.
 */
package app.rent.repository

import tormevan.app.data.rent.ValidateDateRangeBody

internal class ValidateDateRangeBlock(
    private val repository: RentRepository,
    private val startDate: String,
    private val endDate: String
) {

    suspend operator fun invoke() {
        repository.api.validateDateRange(ValidateDateRangeBody(startDate, endDate))
    }
}
