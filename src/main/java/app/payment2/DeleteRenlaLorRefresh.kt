/*
 * Implements suspend () -> Unit, so it can be passed as a plain suspend function; invoking clears
 * the cache.
 */
package app.payment2

class DeleteRenlaLorRefresh(
    private val repository: PaymentRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.cacheCleaner.clear()
    }
}
