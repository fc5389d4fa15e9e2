/*
 * Hides the modal bottom sheet by launching its suspending hide call in the given scope, since
 * invoke cannot suspend.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WalletRouteEffectLauncher(
    val scope: CoroutineScope,
    val screenState: ModalBottomSheetState
) : () -> Unit{

    override fun invoke() {
        scope.launch {
            screenState.hide()
        }
    }

}
