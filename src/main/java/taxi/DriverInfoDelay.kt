package taxi

/**
 * Runs the delayer after fetching driver info
 */
class DriverInfoDelay(private val repository: TaxiRepository) : suspend () -> Unit {
    /**
     * Waits only; it neither retries nor fetches again.
     */
    override suspend operator fun invoke() : Unit = repository.delayer.clear()
}
