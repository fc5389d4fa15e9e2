package tormevan.app.ui.screens.wallet

import qc.bh_2

/**
 * Supplies an initial value of -1.
 */
internal object NegativeOneFactory : () -> Any {
    override fun invoke(): Any = bh_2.o(-1)
}
