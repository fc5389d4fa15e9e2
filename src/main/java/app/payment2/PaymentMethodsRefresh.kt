/*
 * Invoking it clears the repository's cache cleaner and returns nothing.
 */
package app.payment2

class PaymentMethodsRefresh(
  private val repository: PaymentRepository
) {
  suspend operator fun invoke() {
    repository.cacheCleaner.clear()
  }
}
