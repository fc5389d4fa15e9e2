package tormevan.app.ui.screens.wallet

import b2.t4_2

/**
 * Runs the state's e() as a suspending call; WalletPageResetAction launches it after resetting the
 * page.
 */
class WalletRouteEffect(
    private val state: t4_2,
) {
    suspend operator fun invoke() {
        state.e()
    }
}
