/*
 * Shows the language picker dialog from the view model's UI state and its localized strings. The
 * confirm button either saves the chosen code or closes the dialog. Both flows are collected with
 * lifecycle awareness, so the dialog recomposes whenever the state or the localizations change.
 */
package changelanguage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.SelectionDialog
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel

@Composable
fun ChangeLanguageScreen(
    model: ChangeLanguageViewModel = hiltViewModel()
) {
    val state by model.changeLanguageUiState.collectAsStateWithLifecycle()
    val localization by model.languageRepository.localizations.collectAsStateWithLifecycle()

    // Localized UI text
    val title = rememberLocalized(localization, "profile.option.language")
    val saveText = rememberLocalized(localization, "profile.language.save")
    val closeText = rememberLocalized(localization, "profile.language.close")
    // The same button is labelled as save only while showSaveButton is true; otherwise it closes
    // the dialog.
    val primaryButtonText = if (state.showSaveButton) saveText else closeText

    SelectionDialog(
        title = title,
        items = state.languages,
        subtitle = state.selectedLanguageCode,
        confirmText = primaryButtonText,
        showIcons = state.saveButtonLoading,
        showDivider = state.loading,
        onConfirm = {
            val current = model.changeLanguageUiState.value
            val selectedCode = current.selectedLanguageCode
            if (!current.showSaveButton || selectedCode == null) {
                // The click reads the state's current value rather than the composed snapshot, so
                // it acts on the latest selection. With no save button shown or no selected code,
                // it just closes.
                close(model)
            } else {
                // Only reached with a non-null code, so save never receives null.
                save(model, selectedCode)
            }
        },
        onDismiss = { close(model) }
    )
}
