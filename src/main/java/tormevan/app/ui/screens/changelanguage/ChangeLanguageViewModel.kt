/*
 * Builds the language picker state by combining a cached language list, the pick made on this
 * screen and a loading flag into one StateFlow. Each time it emits, it reads the stored app
 * language code from preferences. It then marks the pending pick, or else that stored code, as
 * selected. Tapping a list item writes its code into the pending pick, which makes the state emit
 * again. The save button shows only while the pending pick differs from the stored code.
 */
package tormevan.app.ui.screens.changelanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.rider.GetLanguagesCall
import app.data.rider.GetLanguagesRefresh
import app.data.rider.LocalizationLoader
import app.fetch.CachedFetcher
import storage.DataLoader
import app.preferences2.RiderAppPreferencesRepository
import app.ui.components.ClickableListItem
import app.ui.navigation.Navigator
import changelanguage.ChangeLanguageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class ChangeLanguageViewModel(
    private val settingsRepository: RiderAppPreferencesRepository,
    val languageRepository: LocalizationLoader,
    val localeProvider: Navigator,
    riderDataSource: app.data.rider.RiderDataSource,
    val userRepository: app.user.UserRepositoryImpl,
    val dispatcherProvider: DataLoader,
) : ViewModel() {
    // Language picked on this screen but not saved yet; null while the stored one is shown.
    private val selectedLanguageCode = MutableStateFlow<String?>(null)
    @JvmField val isLoading = MutableStateFlow(false)

    /**
     * filterNotNull holds back combine until a real list arrives, so the screen keeps the empty
     * initial state until then.
     */
    private val languages = CachedFetcher(
        GetLanguagesCall(riderDataSource, null),
        riderDataSource.dispatcher,
        onUnauthorized = GetLanguagesRefresh(riderDataSource, null),
    ).flow.filterNotNull()

    val changeLanguageUiState: StateFlow<ChangeLanguageState> = 
        combine(
            languages,
            selectedLanguageCode,
            isLoading,
        ) { languages, selectedLanguage, loading ->
          val id = settingsRepository.getPreferences().first().appLanguageCode
          ChangeLanguageState(false, languages = languages.map {
            // Example: stored code "en", user taps "de": selected becomes "de" and the save button
            // shows; tapping "en" again hides it.
            ClickableListItem(id = it.code, text = it.name) {
                selectedLanguageCode.value = it.code
            }
          }, selectedLanguageCode = selectedLanguage ?: id, showSaveButton = selectedLanguage != null && selectedLanguage != id, saveButtonLoading = loading)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ChangeLanguageState()
        )
}
