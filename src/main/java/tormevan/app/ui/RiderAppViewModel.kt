package tormevan.app.ui

import a3.n1_2
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.ui.theme.ThemeColorScheme
import app.user.UserRepositoryImpl
import dm.orBlankPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager
import storage.DataLoader
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.preferences2.RiderAppPreferencesRepository
import tormevan.app.data.app.RiderSettings
import app.ui.atom.AtomColorScheme
import app.welviria.AppColorsFlow

class RiderAppViewModel(
    private val settingsRepository: RiderSettingsCache,
    private val sessionRepository: Navigator,
    private val navigationRepository: ToastManager,
    private val preferencesRepository: RiderSettingsCache,
    localizationLoader: LocalizationLoader,
    private val pushRepository: UserRepositoryImpl,
    private val analyticsTracker: RiderAppPreferencesRepository,
    private val effectsDispatcher: DataLoader,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Lazy so the colour flow is built only on first access; this refers to the view model that
     * owns the scope.
     */
    val lazyUiState = lazy {
        AppColorsFlow(settingsRepository.settingsFlow, this)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                ::toUiState.invoke(null)
            )
    }

    @OptIn(SavedStateHandleSaveableApi::class)
    private var initialNavigationCompleted: Boolean by savedStateHandle.saveable { mutableStateOf(false) }
    private val isLoading = MutableStateFlow(false)
    /**
     * Starts true, so navigation is treated as required until something clears it.
     */
    private val navigationRequired = MutableStateFlow(true)
    val navigationRequiredFlow = navigationRequired.asStateFlow()

    // True once settings and translations are present, no update is required and the loading flag is set.
    val readyState = combine(
        preferencesRepository.settingsFlow,
        localizationLoader.localization,
        isLoading
    ) { settingsState, localizationState, loadingState ->
        AppLoadedPredicate.invoke(settingsState, localizationState, loadingState)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Any colour that is null in settings, or settings being null, falls back to the same value
     * n1_2.b.
     */
    private fun toUiState(settings: RiderSettings?) =
        ThemeColorScheme(
            primaryAppColor = orBlankPage(n1_2.b, settings?.primaryAppColor),
            primaryAppBackgroundColor = orBlankPage(n1_2.b, settings?.primaryAppBackgroundColor),
            primaryAppTextColor = orBlankPage(n1_2.b, settings?.primaryAppTextColor),
            primaryAppIconColor = orBlankPage(n1_2.b, settings?.primaryAppIconColor),
            activeTextColor = orBlankPage(n1_2.b, settings?.activeTextColor),
            activeButtonTextColor = orBlankPage(n1_2.b, settings?.activeButtonTextColor),
            zoneBadgeBackgroundColor = orBlankPage(n1_2.b, settings?.zoneBadgeBackgroundColor),
            zoneBadgeTextColor = orBlankPage(n1_2.b, settings?.zoneBadgeTextColor),
            mapUserPinColor = orBlankPage(n1_2.b, settings?.mapUserPinColor),
        ) to AtomColorScheme(
            sidebarIconColor = orBlankPage(n1_2.b, settings?.sidebarIconColor),
            sidebarShareButtonBackgroundColor = orBlankPage(n1_2.b, settings?.sidebarShareButtonBackgroundColor),
            sidebarShareButtonTextColor = orBlankPage(n1_2.b, settings?.sidebarShareButtonTextColor),
            topupActiveButtonColor = orBlankPage(n1_2.b, settings?.topupActiveButtonColor),
            mapTopBarReservationBackgroundColor = orBlankPage(n1_2.b, settings?.mapTopBarReservationBackgroundColor),
            mapTopBarReservationTextColor = orBlankPage(n1_2.b, settings?.mapTopBarReservationTextColor),
            mapSideButtonsBgColor = orBlankPage(n1_2.b, settings?.mapSideButtonsBgColor),
            mapSideButtonsIconColor = orBlankPage(n1_2.b, settings?.mapSideButtonsIconColor),
            scanToRideButtonBgColor = orBlankPage(n1_2.b, settings?.scanToRideButtonBgColor),
            scanToRideButtonIconColor = orBlankPage(n1_2.b, settings?.scanToRideButtonIconColor),
            sidebarTextColor = orBlankPage(n1_2.b, settings?.sidebarTextColor),
            sidebarBgColor = orBlankPage(n1_2.b, settings?.sidebarBgColor),
            sidebarPoweredByTextColor = orBlankPage(n1_2.b, settings?.sidebarPoweredByTextColor),
            sidebarNegativePriceColor = orBlankPage(n1_2.b, settings?.sidebarNegativePriceColor),
            sidebarPositivePriceColor = orBlankPage(n1_2.b, settings?.sidebarPositivePriceColor),
            activeMapFilterColor = orBlankPage(n1_2.b, settings?.activeMapFilterColor),
            taxiScheduleBadgeBgColor = orBlankPage(n1_2.b, settings?.taxiScheduleBadgeBgColor),
            taxiScheduleBadgeTextColor = orBlankPage(n1_2.b, settings?.taxiScheduleBadgeTextColor),
        )

    /**
     * Three separate coroutines, so a failure or suspension in one does not delay the other two.
     */
    init {
        viewModelScope.launch {
            getUserAndRefreshToken()
        }
        viewModelScope.launch {
            observeUser()
        }
        viewModelScope.launch {
            observeSettings()
        }
    }

    private fun launchNavigationJob(scope: CoroutineScope) {
        // The guest retry callback captures the given scope, so retries are cancelled with it.
        effectsDispatcher.load(
            scope = scope,
            onGuest = { getUser() },
            onGuestRetry = { getUserRetry(scope) },
        )
    }

    private fun markInitialNavigationCompleted() {
        initialNavigationCompleted = true
    }
}
