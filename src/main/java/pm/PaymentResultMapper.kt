/*
 * Builds a PaymentBrowserAuthStarter for a given host. It uses the Modern variant when the
 * registry has a paymentBrowserAuthLauncher, and otherwise uses Legacy with the host and the
 * injected DefaultReturnUrl.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package pm

import com.stripe.android.payments.DefaultReturnUrl
import com.stripe.android.PaymentBrowserAuthStarter
import com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry
import com.stripe.android.view.AuthActivityStarterHost
import dagger.Lazy

internal class PaymentResultMapper(
    private val viewModelProvider: Lazy<DefaultPaymentAuthenticatorRegistry>,
    private val fallbackFactory: DefaultReturnUrl
) : (AuthActivityStarterHost) -> PaymentBrowserAuthStarter {
    /**
     * The registry comes from dagger Lazy and is read on each call. A null launcher at that moment
     * picks the Legacy path.
     */
    override fun invoke(result: AuthActivityStarterHost): PaymentBrowserAuthStarter =
        viewModelProvider.get().paymentBrowserAuthLauncher?.let { success ->
            PaymentBrowserAuthStarter.Modern(success)
        } ?: PaymentBrowserAuthStarter.Legacy(result, fallbackFactory)
}
