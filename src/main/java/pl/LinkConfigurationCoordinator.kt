/*
 * Keeps one LinkComponent for the most recently requested LinkConfiguration in a MutableStateFlow.
 * getOrCreateConfig reuses that component when the configuration is equal, and otherwise builds a
 * new one and publishes it. Publishing switches emailFlow to the new component's account stream.
 * The card and sign-in calls first get a component through getOrCreateConfig, so either call can
 * replace the cached component, and then they hand the work to its linkAccountManager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package pl

import com.stripe.android.link.LinkConfiguration
import com.stripe.android.link.LinkPaymentDetails
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import com.stripe.android.link.injection.LinkComponent
import com.stripe.android.link.model.LinkAccount
import com.stripe.android.link.ui.inline.UserInput

/**
 * Keeps the [CarSelection] built for the most recently requested [Email] and rebuilds it
 * when a different [Email] is requested.
 */
internal class LinkConfigurationCoordinator(
    private val builderFactory: LinkComponent.Builder
) {
    /**
     * Null until the first getOrCreateConfig call. Each new value replaces the component that
     * emailFlow follows.
     */
    private val configState: MutableStateFlow<LinkComponent?> = MutableStateFlow(null)

    /**
     * flatMapLatest collects only the account flow of the latest config, so a replaced
     * config stops emitting emails. Nothing is emitted before the first config exists.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val emailFlow: Flow<String?> = EmailFlow(
        configState.filterNotNull()
            .flatMapLatest { config -> config.linkAccountManager.linkAccount }
    )

    /**
     * A snapshot of the current component, or null if none has been built yet.
     */
    val config: LinkComponent?
        get() = this.configState.value

    fun getOrCreateConfig(email: LinkConfiguration): LinkComponent {
        // Reuse depends on equality of LinkConfiguration. Any unequal configuration makes the code
        // build and publish a new component.
        val config = this.config?.takeIf { it.configuration == email }

        return if (config != null) {
            config
        } else {
            // The state value is set before returning, so emailFlow collectors switch to the new
            // component's accounts.
            this.builderFactory.configuration(email).build().also { configState.value = it }
        }
    }

    suspend fun attachNewCardToAccount(
        email: LinkConfiguration,
        paymentMethodCreateParams: PaymentMethodCreateParams
    ): Result<LinkPaymentDetails> {
        val config = getOrCreateConfig(email)
        val result = config.linkAccountManager
            .createCardPaymentDetails(paymentMethodCreateParams)
        return result
    }

    suspend fun signInWithUserInput(
        email: LinkConfiguration,
        userInput: UserInput
    ): Result<Boolean> {
        val config = getOrCreateConfig(email)
        val result = config.linkAccountManager.signInWithUserInput(userInput)
        // A successful result from the account manager is replaced by true. A failure passes
        // through unchanged.
        return result.map { true }
    }

    /**
     * Maps each emitted account to its email address.
     */
    private class EmailFlow(private val wrappedFlow: Flow<LinkAccount?>) : Flow<String?> {
        /**
         * Each collect call starts a new collection of the wrapped flow and maps every account as
         * it arrives.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            wrappedFlow.collect(EmailFlowCollector(collector))
        }

        private class EmailFlowCollector(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<LinkAccount?> {
            override suspend fun emit(value: LinkAccount?) {
                // A null account is emitted as a null email.
                return collector.emit(value?.email)
            }
        }
    }
}
