package pl

import app.payment4.CardParams
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import sl.CarSelection
import tl.Account
import yl.AssetPackManager

/**
 * Keeps the [CarSelection] built for the most recently requested [Email] and rebuilds it
 * when a different [Email] is requested.
 */
internal class LinkConfigurationCoordinator(
    private val builderFactory: CarSelection.Factory
) {
    /**
     * Null until the first getOrCreateConfig call. After that it holds only the latest config; an
     * earlier one is replaced, not kept.
     */
    private val configState: MutableStateFlow<CarSelection?> = MutableStateFlow(null)

    /**
     * flatMapMerge keeps collecting the account flow of every config emitted so far, so a replaced
     * config can still emit emails. Nothing is emitted before the first config exists.
     */
    @OptIn(FlowPreview::class)
    val emailFlow: Flow<String?> = EmailFlow(
        configState.filterNotNull()
            .flatMapMerge { config -> config.accountManager.accountFlow }
    )

    val config: CarSelection?
        get() = this.configState.value

    fun getOrCreateConfig(email: Email): CarSelection {
        // A stored config is reused only for an equal email. Any other email builds a new config
        // and makes it the stored one.
        val config = this.config?.takeIf { it.email == email }

        return if (config != null) {
            config
        } else {
            this.builderFactory.email(email).build().also { configState.value = it }
        }
    }

    suspend fun attachNewCardToAccount(
        email: Email,
        paymentMethodCreateParams: CardParams
    ): Result<PaymentDetails> {
        val config = getOrCreateConfig(email)
        val result = config.accountManager
            .attach(paymentMethodCreateParams)
        return result
    }

    suspend fun signInWithUserInput(
        email: Email,
        userInput: AssetPackManager
    ): Result<Boolean> {
        val config = getOrCreateConfig(email)
        val result = config.accountManager.signIn(userInput)
        // A failed sign-in passes its error through unchanged; a success always becomes true.
        return result.map { true }
    }

    /**
     * Maps each emitted account to its email address.
     */
    private class EmailFlow(private val wrappedFlow: Flow<Account?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            wrappedFlow.collect(EmailFlowCollector(collector))
        }

        private class EmailFlowCollector(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<Account?> {
            override suspend fun emit(value: Account?) {
                // A null account is emitted as a null email, not skipped.
                return collector.emit(value?.email)
            }
        }
    }
}
