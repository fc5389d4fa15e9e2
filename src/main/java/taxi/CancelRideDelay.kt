package taxi

/**
 * Runs the delayer after cancelling a ride
 */
class CancelRideDelay(private val repository: TaxiRepository) : suspend () -> Unit {
    /**
     * Shares the repository delayer, so timing matches the other delay steps.
     */
    override suspend operator fun invoke() : Unit = repository.delayer.clear()
}
