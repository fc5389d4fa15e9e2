/*
 * Waits 500 ms, then sets the screen state to auto top-up in progress inside a mutable snapshot.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.delay

internal suspend fun autoTopUpInProgressCoroutine(viewModel: WalletViewModel) {
    delay(500L)
    Snapshot.withMutableSnapshot {
        viewModel.screenState = WalletViewModel.UiState.AutoTopUpInProgress
    }
}
