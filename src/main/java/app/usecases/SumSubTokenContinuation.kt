package app.usecases

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first

class SumSubTokenContinuation(
    private val sumSubUseCase: SumSubUseCase,
    private val tokenArgument: String?
) : suspend () -> Any? {
    /**
     * Suspends until the first value emitted by the fetcher flow, then returns it, so one token is
     * read per call. A null tokenArgument is passed through to sumSubToken unchanged.
     */
    override suspend fun invoke(): Any? {
        return CachedFetcher(
            dataProvider = sumSubUseCase.paymentService.sumSubToken(tokenArgument),
            parser = sumSubUseCase.paymentService.parser,
            dataStreamFlow = sumSubUseCase.paymentService.awaitSumSubToken()
        ).flow.first()
    }
}
