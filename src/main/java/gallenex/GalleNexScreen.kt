/*
 * Shows a dialog listing the terms and policy documents, with titles from the view model's
 * localization state. Tapping an item launches the matching suspend navigation call in the view
 * model's scope. Dismissing the dialog and pressing its close button both call onDismissRequest.
 */
package gallenex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.ui.components.ClickableListItem
import app.ui.base.rememberLocalized
import app.ui.components.SelectionDialog
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.gallenex.GalleNexViewModel

@Composable
public fun GalleNexScreen(viewModel: GalleNexViewModel = hiltViewModel()) {
    // Collected with lifecycle awareness, so new localization values recompose the screen and
    // rebuild the items below.
    val localization = viewModel.analyticsTracker.localizations.collectAsStateWithLifecycle().value
    val title = rememberLocalized(localization, "profile.option.legal.documents")
    val closeText = rememberLocalized(localization, "close.button")
    // Keyed on localization, so the translated titles and click lambdas are rebuilt only when the
    // translations change.
    val documentItems = remember(localization) {
        val termsTitle = localization.translate("terms.webview.title")
        val policyTitle = localization.translate("policy.title")
        listOf(
            ClickableListItem(
                id = "1",
                text = termsTitle,
                onClick = {
                    viewModel.viewModelScope.launch {
                        // Launched in viewModelScope because onTermsClick suspends until settings
                        // and preferences arrive, and a click handler cannot suspend.
                        viewModel.onTermsClick(termsTitle)
                    }
                },
            ),
            ClickableListItem(
                id = "2",
                text = policyTitle,
                onClick = {
                    viewModel.viewModelScope.launch {
                        viewModel.onPolicyClick(policyTitle)
                    }
                },
            ),
        )
    }

    SelectionDialog(
        onDismiss = viewModel::onDismissRequest,
        title = title,
        items = documentItems,
        confirmText = closeText,
        onConfirm = viewModel::onDismissRequest,
    )
}
