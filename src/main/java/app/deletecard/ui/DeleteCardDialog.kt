/*
 * Renders the delete-card confirmation from localized labels and the view model's loading state.
 * The repository's localization flow is collected, each label is looked up by key, and they are
 * all passed to OptionItem with the view model's dismiss and positive-button callbacks.
 */
package app.deletecard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.ui.theme.ColorPalette
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel

@Composable
fun DeleteCardDialog(
    model: DeleteCardViewModel = hiltViewModel(),
) {
    val localization = model.repository.localization().collectAsState()
    val title = rememberLocalized(localization.value, "alert.delete.card.title")
    val description = rememberLocalized(localization.value, "alert.delete.card.description")
    val submitLabel = rememberLocalized(localization.value, "alert.delete.card.submit")
    val cancelLabel = rememberLocalized(localization.value, "prompt_cancel")
    val isLoading = model.loadingState.collectAsState()
    // Dismiss is wired to both onClick and onSelected, only onRemove triggers the positive action,
    // and isSelected carries the loading flag.
    OptionItem(
        onClick = model::onDismissRequest,
        icon = "😮",
        title = title,
        subtitle = description,
        description = cancelLabel,
        onSelected = model::onDismissRequest,
        selectedIcon = submitLabel,
        onRemove = model::onPositiveButtonClick,
        confirmColor = ColorPalette.paletteColor27,
        isSelected = isLoading.value,
    )
}
