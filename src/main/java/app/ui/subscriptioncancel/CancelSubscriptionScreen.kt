/*
 * Shows the cancel-subscription prompt as an OptionItem, taking its texts from the view model's
 * localization flow and its selected state from the cancelling flow.
 */
package app.ui.subscriptioncancel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.ui.theme.ColorPalette
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel

object CancelSubscriptionScreen {
    @Composable
    fun Content(
        viewModel: CancelSubscriptionViewModel = hiltViewModel()
    ) {
        // Each new localization the repository emits recomposes this screen, so the three labels
        // below follow it.
        val repositoryLocalization by viewModel.repository.localization().collectAsStateWithLifecycle()
        val cancelAlertTitle = repositoryLocalization.rememberLocalized("alert.cancel.subscription.title")
        val cancelPrompt = repositoryLocalization.rememberLocalized("prompt_cancel")
        val closeButtonTitle = repositoryLocalization.rememberLocalized("close.button")
        val isCancellationInProgress by viewModel.cancellingState.collectAsStateWithLifecycle()
        // Click and selection both dismiss the dialog; only onRemove, shown with the cancel prompt
        // text, starts the cancellation, and isSelected mirrors cancellingState while that request
        // runs.
        OptionItem(
            onClick = viewModel::onDismissRequest,
            icon = "❗",
            title = cancelAlertTitle,
            description = closeButtonTitle,
            onSelected = viewModel::onDismissRequest,
            selectedIcon = cancelPrompt,
            onRemove = viewModel::onPositiveButtonClick,
            confirmColor = ColorPalette.paletteColor26,
            isSelected = isCancellationInProgress
        )
    }
}
