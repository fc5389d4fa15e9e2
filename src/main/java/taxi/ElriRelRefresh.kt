/*
 * When invoked, clears the repository's delayer and returns nothing.
 */
package taxi

class ElriRelRefresh(private val repository: TaxiRepository) : suspend () -> Unit {
    override suspend operator fun invoke(): Unit = repository.delayer.clear()
}
