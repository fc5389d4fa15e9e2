package tormevan.app.ui.screens.wallet

import qc.bh_2

/**
 * Supplies an initial value of zero.
 */
internal object ZeroFactory : () -> Any {
    override fun invoke(): Any = bh_2.o(0)
}
