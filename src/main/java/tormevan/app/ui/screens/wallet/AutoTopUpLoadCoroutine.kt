/*
 * A suspend callback that launches the delayed marker in the view model's scope and stores its job
 * for the cancel action; it returns at once without waiting for the marker.
 */
package tormevan.app.ui.screens.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Start of an auto top-up change: the "in progress" marker is shown only when saving takes longer
 * than half a second ([autoTopUpInProgressCoroutine]); [AutoTopUpCancelAction] cancels it.
 */
class AutoTopUpLoadCoroutine(private val viewModel: WalletViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.autoTopUpInProgressJob = viewModel.viewModelScope.launch { autoTopUpInProgressCoroutine(viewModel) }
    }
}
