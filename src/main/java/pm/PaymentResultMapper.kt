package pm

import gm.FallbackFactory
import lj.PaymentStarter
import nm.LauncherHolder
import qo.StarterHost
import zp.a_2

internal class PaymentResultMapper(
    private val viewModelProvider: a_2<LauncherHolder>,
    private val fallbackFactory: FallbackFactory
) : (StarterHost) -> PaymentStarter {
    /**
     * The holder is read on every call, so a launcher set after construction is picked up. Without
     * a launcher, a host-based starter is used.
     */
    override fun invoke(result: StarterHost): PaymentStarter =
        viewModelProvider.get().paymentLauncher?.let { success ->
            PaymentStarter.WithLauncher(success)
        } ?: PaymentStarter.WithHost(result, fallbackFactory)
}
