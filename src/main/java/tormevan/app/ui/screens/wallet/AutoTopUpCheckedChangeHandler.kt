/*
 * Reacts to the auto top-up switch in three ordered steps: it sets the view model to the AutoTopUp
 * state in a mutable snapshot, hands the new value to a reducer, then starts a DataLoader request.
 * The loader's start, error and completion hooks are each built around the same view model.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import storage.DataLoader
import px.SetAutoTopUpEnabledCoroutine

class AutoTopUpCheckedChangeHandler(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        Snapshot.withMutableSnapshot {
            viewModel.setState(tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AutoTopUp)
        }
        // Runs before the request starts, so the reducer receives the new value before any saving
        // begins.
        viewModel.reduce(
            time = null,
            reducer = tormevan.app.ui.screens.wallet.AutoTopUpStateLambda(enabled),
        )
        // The request stores the new enabled value and errors go to a handler that also gets it;
        // onComplete runs afterwards.
        DataLoader.load(
            errorHandler = viewModel.loader,
            scope = viewModel.viewModelScope,
            onStart = tormevan.app.ui.screens.wallet.AutoTopUpLoadCoroutine(viewModel),
            load = SetAutoTopUpEnabledCoroutine(viewModel, enabled)::run,
            onError = tormevan.app.ui.screens.wallet.autoTopUpErrorCoroutine(viewModel, enabled),
            onComplete = tormevan.app.ui.screens.wallet.AutoTopUpCancelAction(viewModel),
        )
    }
}
