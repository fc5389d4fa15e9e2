/*
 * Builds a PaymentRelayStarter for a given host. It uses the Modern variant around the registry's
 * paymentRelayLauncher when that launcher is non-null, and falls back to Legacy around the host.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package pm

import com.stripe.android.PaymentRelayStarter
import com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry
import com.stripe.android.view.AuthActivityStarterHost
import dagger.Lazy

internal class AuthResultMapper(
    private val viewModelProvider: Lazy<DefaultPaymentAuthenticatorRegistry>
) : (AuthActivityStarterHost) -> PaymentRelayStarter {
    /**
     * The registry is obtained through dagger Lazy, so it is created on the first invoke and
     * reused after that.
     */
    override fun invoke(result: AuthActivityStarterHost): PaymentRelayStarter =
        viewModelProvider.get().paymentRelayLauncher?.let { success ->
            PaymentRelayStarter.Modern(success)
        } ?: run {
            PaymentRelayStarter.Legacy(result)
        }
}
