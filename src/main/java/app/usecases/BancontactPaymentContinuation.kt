package app.usecases

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first

class BancontactPaymentContinuation(
    private val bancontactUseCase: BancontactUseCase,
    private val amount: Long
) : suspend () -> Any? {
    /**
     * Asks for a payment intent labelled BANCONTACT for amount and returns the first value the
     * fetcher flow emits.
     */
    override suspend fun invoke(): Any? {
        return CachedFetcher(
            parser = bancontactUseCase.stripeRepository.parser,
            dataProvider = bancontactUseCase.stripeRepository.paymentIntent(
                amount,
                label = "BANCONTACT"
            ),
            dataStreamFlow = bancontactUseCase.stripeRepository.awaitPaymentIntent()
        ).flow.first()
    }
}
