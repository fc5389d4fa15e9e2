/*
 * Fetches an access token through the use case's tracker, passing an empty string when the
 * argument is null.
 */
package app.usecases


class SumSubTokenContinuation(
    private val sumSubUseCase: PaymentUseCases,
    private val tokenArgument: String?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return sumSubUseCase.tracker.fetchAccessToken(tokenArgument.orEmpty())
    }
}
