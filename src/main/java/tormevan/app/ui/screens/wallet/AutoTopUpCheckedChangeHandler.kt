package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import storage.DataLoader
import px.SetAutoTopUpEnabledCoroutine

class AutoTopUpCheckedChangeHandler(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The state is set to AutoTopUp before the request starts, which disables every action in
        // WalletContent while it runs.
        Snapshot.withMutableSnapshot {
            viewModel.updateUiState(tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AutoTopUp)
        }
        viewModel.runAction(
            originalState = null,
            action = tormevan.app.ui.screens.wallet.ExpandSheetCoroutine(enabled),
        )
        // Success stores the new enabled value and errors go to a handler that also gets it;
        // onComplete runs afterwards.
        DataLoader.load(
            errorHandler = viewModel.errorHandler,
            scope = viewModel.viewModelScope,
            load = tormevan.app.ui.screens.wallet.AutoTopUpLoadCoroutine(viewModel),
            onSuccess = SetAutoTopUpEnabledCoroutine(viewModel, enabled),
            onError = tormevan.app.ui.screens.wallet.AutoTopUpErrorCoroutine(viewModel, enabled),
            onComplete = tormevan.app.ui.screens.wallet.AutoTopUpCancelAction(viewModel),
        )
    }
}
