/*
 * Asks the repository's cacheCleaner to clear when invoked; returns no value.
 */
package app.rent.repository

internal class ValidateDateRangeFallbackBlock(
    private val repository: RentRepository
) {

    suspend operator fun invoke() {
        repository.cacheCleaner.clear()
    }
}
