/*
 * Shows a selection dialog that lists the given items under a translated title, where both
 * dismissing and confirming call onClose.
 */
package ui.validin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.SelectionDialog
import app.ui.components.TextProvider
import tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel

@Composable
fun ValidInScreen(model: ValidInViewModel = hiltViewModel(), onClose : () -> Unit, items : List<TextProvider>) {
    // Collecting as state makes the dialog recompose whenever the navigator's translations change.
    val localization by model.navigator.localizations.collectAsState()
    SelectionDialog(
        onDismiss = onClose,
        title = localization.rememberLocalized("subscription.valid.in"),
        items =items,
        confirmText = rememberLocalized(localization, "close.button"),
        onConfirm = onClose
    )
}
