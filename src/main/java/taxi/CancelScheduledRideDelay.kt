package taxi

/**
 * Runs the delayer after cancelling a scheduled ride
 */
class CancelScheduledRideDelay(private val repository: TaxiRepository) : suspend () -> Unit {
    /**
     * Identical to the other delay steps; kept separate per operation.
     */
    override suspend operator fun invoke() : Unit = repository.delayer.clear()
}
