package tormevan.app.ui.screens.wallet

import b2.t4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the screen state call in the given scope so invoke returns without waiting.
 */
internal class WalletRouteEffectLauncher(
    val scope: CoroutineScope,
    val screenState: t4_2
) : () -> Unit{

    override fun invoke() {
        scope.launch {
            screenState.c()
        }
    }

}
