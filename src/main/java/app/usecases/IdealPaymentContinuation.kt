package app.usecases

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first

class IdealPaymentContinuation(
    private val idealUseCase: IdealUseCase,
    private val amount: Long
) : suspend () -> Any? {
    /**
     * Same as the Bancontact flow but with the IDEAL label; returns the first emitted payment
     * intent.
     */
    override suspend fun invoke(): Any? {
        return CachedFetcher(
            parser = idealUseCase.stripeRepository.parser,
            dataProvider = idealUseCase.stripeRepository.paymentIntent(amount, label = "IDEAL"),
            dataStreamFlow = idealUseCase.stripeRepository.awaitPaymentIntent()
        ).flow.first()
    }
}
