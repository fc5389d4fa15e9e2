package tormevan.app.ui.screens.wallet

import com.google.gson.internal.i_2
import i2.n3_2

/**
 * Supplies an initial state holding Action.None.
 */
internal object NoneStateFactory : () -> Any {
    override fun invoke(): Any = i_2.x(WalletViewModel.Action.None, n3_2.a)
}
