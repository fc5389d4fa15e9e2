/*
 * Immutable snapshot of the language dialog. The defaults describe a dialog that is still loading,
 * with no languages and no selection.
 */
package changelanguage

import app.ui.components.TextProvider

data class ChangeLanguageState(
    val loading: Boolean = true,
    val languages: List<TextProvider> = emptyList(),
    val selectedLanguageCode: String? = null,
    val showSaveButton: Boolean = false,
    val saveButtonLoading: Boolean = false
) {
    /**
     * Prints every field in declaration order under a fixed "Success" label.
     */
    override fun toString(): String =
        "Success(loading=$loading, languages=$languages, selectedLanguageCode=$selectedLanguageCode, " +
            "showSaveButton=$showSaveButton, saveButtonLoading=$saveButtonLoading)"
}
