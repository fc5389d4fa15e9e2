/*
 * Forwards the user id to api.getTopUpOptions and returns its result unchanged.
 */
package app.payment2

suspend fun PaymentRepository.walletFetcher(userId: String) =
    api.getTopUpOptions(userId)
